/*
 * Specializes DefaultAdapter for ChangeMember items, passing each constructor's arguments to the
 * matching DefaultAdapter constructor. getHolder returns a new MemberHolder built from the
 * inherited context, so each row's look and binding come from that holder.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;

import com.evdedor.ab.androidbussinessperson.bean.ChangeMember;
import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;
import com.evdedor.ab.androidbussinessperson.holder.MemberHolder;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

public class MemberAdapter extends DefaultAdapter<ChangeMember> {
    public MemberAdapter() {
        super();
    }

    public MemberAdapter(List<ChangeMember> datas, PullToRefreshListView listView) {
        super(datas, listView);
    }

    public MemberAdapter(List<ChangeMember> datas, PullToRefreshListView listView, Context context) {
        super(datas, listView, context);
    }

    /**
     * Returns a new holder on every call and passes only the context, whereas Gov_Sch_Com_Adapter
     * also passes a type.
     */
    @Override
    public BaseHolder<ChangeMember> getHolder() {
        return new MemberHolder(context);
    }
}
