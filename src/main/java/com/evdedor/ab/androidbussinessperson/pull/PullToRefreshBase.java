/*
 * Subclasses supply the view and report when it is showing its start or its end. This class
 * intercepts moves that pass the touch slop in a valid direction, lets the view follow the drag,
 * and calls the listener on release. The refreshing flag is set on release and cleared only by
 * onRefreshComplete, and it switches off all touch handling in between, so callers must call
 * onRefreshComplete on both success and failure.
 */
package com.evdedor.ab.androidbussinessperson.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a refreshable view and turns drags into refreshes: once the mode is BOTH, a drag down
 * while the view shows its start calls onPullDownToRefresh, and a drag up while it shows its end
 * calls onPullUpToRefresh. Further pulls wait until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private Mode mode = Mode.DISABLED;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * Set when a release fires a refresh. While it is true, canPull fails and neither touch method
     * does anything.
     */
    private boolean refreshing;
    private float startY;
    private int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean canPull() {
        return mode == Mode.BOTH && !refreshing && onRefreshListener != null;
    }

    private boolean isPull(float dy) {
        // && binds tighter than ||, so a drag counts when it passes the slop downward at the start
        // or upward at the end. With a slop of 8, dy 20 at the start is a pull, while dy -20 there
        // is not unless the end is also showing.
        return dy > touchSlop && isReadyForPullStart() || dy < -touchSlop && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The child usually consumes the down event, so onTouchEvent never receives it. startY
            // has to be recorded here for later moves to measure from.
            startY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(event.getY() - startY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) {
            return false;
        }
        // On ACTION_DOWN this uses the previous startY, but dy is only read in the MOVE and UP
        // cases.
        float dy = event.getY() - startY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view follows half of the drag, so the pull shows while it lasts.
                refreshableView.setTranslationY(isPull(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                refreshableView.setTranslationY(0);
                // For example, with a slop of 8, a release at dy 40 while the start shows fires
                // onPullDownToRefresh, and a release at dy -40 while the end shows fires
                // onPullUpToRefresh.
                if (isPull(dy)) {
                    refreshing = true;
                    if (dy > 0) {
                        onRefreshListener.onPullDownToRefresh(this);
                    } else {
                        onRefreshListener.onPullUpToRefresh(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel only puts the view back in place and never fires a refresh.
                refreshableView.setTranslationY(0);
                break;
        }
        return true;
    }
}
