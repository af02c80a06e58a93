/*
 * Lists job income rows for IncomeListActivity. The rows are IncomeHolder rows with a fixed label,
 * and each page's items come from the answer's vendorBasicInfoIncomes field.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.DefaultAdapter;
import com.evdedor.ab.androidbussinessperson.bean.BaseBean;
import com.evdedor.ab.androidbussinessperson.bean.BaseFather;
import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;
import com.evdedor.ab.androidbussinessperson.holder.IncomeHolder;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

/**
 * Job income, type 1.
 */
public class FeeActivity extends IncomeListActivity<BaseBean> {
    @Override
    protected DefaultAdapter<BaseBean> createAdapter(List<BaseBean> datas, PullToRefreshListView listView) {
        return new DefaultAdapter<BaseBean>(datas, listView, this) {
            @Override
            public BaseHolder<BaseBean> getHolder() {
                return new IncomeHolder<BaseBean>(context) {
                    @Override
                    public void refreshView(BaseBean data, int pos) {
                        // The label and background are the same on every row. The time, income and
                        // remark come from the bean and are shown as they are.
                        show(data.incomeTimeString, "岗位\n收入", R.drawable.member_org_shape, data.income, data.remark);
                    }
                };
            }
        };
    }

    @Override
    protected List<BaseBean> getItems(String response) {
        BaseFather father = gson.fromJson(response, BaseFather.class);
        // Returns null when vendorBasicInfoIncomes is absent. The base class then keeps its rows
        // as they were, and the empty layout shows only if it held none.
        return father.vendorBasicInfoIncomes == null ? null : father.vendorBasicInfoIncomes.items;
    }
}
