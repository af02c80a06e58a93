package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over datas whose rows are built and filled by the holders that getHolder gives.
 * Given a list view, it sets itself on that view's list. The list is held by reference, so changes
 * to it show after notifyDataSetChanged.
 */
public abstract class DefaultAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int type;
    private List<T> datas;

    public DefaultAdapter() {
        this(new ArrayList<T>(), null);
    }

    public DefaultAdapter(List<T> datas, PullToRefreshListView listView) {
        this(datas, listView, listView == null ? null : listView.getContext());
    }

    public DefaultAdapter(List<T> datas, PullToRefreshListView listView, Context context) {
        this(datas, listView, context, 0);
    }

    public DefaultAdapter(List<T> datas, PullToRefreshListView listView, Context context, int type) {
        this.datas = datas;
        this.context = context;
        this.type = type;
        if (listView != null) {
            listView.getRefreshableView().setAdapter(this);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder = convertView == null ? getHolder() : (BaseHolder<T>) convertView.getTag();
        holder.refreshView(datas.get(position), position);
        return holder.getContentView();
    }

    public abstract BaseHolder<T> getHolder();
}
