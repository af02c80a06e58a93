package com.evdedor.ab.androidbussinessperson.holder;

import android.content.Context;
import android.view.View;

/**
 * One list row: the view is built once by initView and kept as the row, tagged with this holder;
 * refreshView fills it for each bind.
 */
public abstract class BaseHolder<T> {
    protected Context context;
    private View contentView;

    public BaseHolder(Context context) {
        this.context = context;
        contentView = initView();
        contentView.setTag(this);
    }

    public View getContentView() {
        return contentView;
    }

    public abstract View initView();

    public abstract void refreshView(T data, int pos);
}
