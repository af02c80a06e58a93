package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.adapter.DefaultAdapter;
import com.evdedor.ab.androidbussinessperson.adapter.Gov_Sch_Com_Adapter;
import com.evdedor.ab.androidbussinessperson.bean.GoV_Sch_ComBean;
import com.evdedor.ab.androidbussinessperson.bean.Gov_Sch_Com_List;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

/**
 * The company, school and government screens: their answers differ only in the field that holds
 * the list, and Gov_Sch_Com_Adapter labels their rows by type.
 */
public abstract class DevelopIncomeActivity extends IncomeListActivity<GoV_Sch_ComBean> {
    protected abstract Gov_Sch_Com_List getList(String response);

    @Override
    protected DefaultAdapter<GoV_Sch_ComBean> createAdapter(List<GoV_Sch_ComBean> datas, PullToRefreshListView listView) {
        return new Gov_Sch_Com_Adapter(datas, listView, this, type);
    }

    @Override
    protected List<GoV_Sch_ComBean> getItems(String response) {
        Gov_Sch_Com_List list = getList(response);
        return list == null ? null : list.items;
    }
}
