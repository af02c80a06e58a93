/*
 * Wraps a ListView in the pull-to-refresh base and adds the given empty view as a full-size child
 * that the list shows while it has no rows. It also tells the base when a pull may begin: a pull
 * down only when the first row sits at the top edge, a pull up only when the last row sits at the
 * bottom edge, and either one when the list shows no rows.
 */
package com.evdedor.ab.androidbussinessperson.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. The empty view it is given shows in the list's place while the list
 * has no rows; a new one replaces the last.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private View emptyView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setEmptyView(View view) {
        // Takes out the view given by the previous call, so a second call leaves one empty view
        // child, not two.
        removeView(emptyView);
        emptyView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getRefreshableView().setEmptyView(view);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int last = list.getChildCount() - 1;
        return last < 0 || list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
