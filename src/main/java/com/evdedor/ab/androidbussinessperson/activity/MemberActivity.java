/*
 * Member income screen. Its rows are built by MemberAdapter, and each page's items come from the
 * answer's vendorYlappCallcenterIncomes field.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.adapter.DefaultAdapter;
import com.evdedor.ab.androidbussinessperson.adapter.MemberAdapter;
import com.evdedor.ab.androidbussinessperson.bean.ChangeMember;
import com.evdedor.ab.androidbussinessperson.bean.ChangeMemberFather;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

/**
 * Member income, type 3.
 */
public class MemberActivity extends IncomeListActivity<ChangeMember> {
    @Override
    protected DefaultAdapter<ChangeMember> createAdapter(List<ChangeMember> datas, PullToRefreshListView listView) {
        return new MemberAdapter(datas, listView, this);
    }

    @Override
    protected List<ChangeMember> getItems(String response) {
        ChangeMemberFather father = gson.fromJson(response, ChangeMemberFather.class);
        // Returns null when that field is absent, so IncomeListActivity leaves the rows it already
        // holds untouched.
        return father.vendorYlappCallcenterIncomes == null ? null : father.vendorYlappCallcenterIncomes.items;
    }
}
