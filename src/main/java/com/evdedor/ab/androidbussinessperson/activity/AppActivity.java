/*
 * Lists APP income rows by giving IncomeListActivity two pieces: an adapter whose rows are
 * IncomeHolder rows, and a parser that takes each page's items from the answer's
 * vendorYlappIncomes field.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.DefaultAdapter;
import com.evdedor.ab.androidbussinessperson.bean.AppBean;
import com.evdedor.ab.androidbussinessperson.bean.AppFatherBean;
import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;
import com.evdedor.ab.androidbussinessperson.holder.IncomeHolder;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import java.util.List;

/**
 * App income, type 2.
 */
public class AppActivity extends IncomeListActivity<AppBean> {
    @Override
    protected DefaultAdapter<AppBean> createAdapter(List<AppBean> datas, PullToRefreshListView listView) {
        return new DefaultAdapter<AppBean>(datas, listView, this) {
            @Override
            public BaseHolder<AppBean> getHolder() {
                return new IncomeHolder<AppBean>(context) {
                    @Override
                    public void refreshView(AppBean data, int pos) {
                        // Every row gets the same two-line label and background. Only the time,
                        // income and remark change with the bean, and they are passed through as
                        // they are.
                        show(data.incomeTimeString, "APP\n收入", R.drawable.deliver_button_shape, data.income, data.remark);
                    }
                };
            }
        };
    }

    @Override
    protected List<AppBean> getItems(String response) {
        AppFatherBean father = gson.fromJson(response, AppFatherBean.class);
        // When vendorYlappIncomes is missing, this returns null, which the base class reads as no
        // rows and so leaves the rows it already holds untouched.
        return father.vendorYlappIncomes == null ? null : father.vendorYlappIncomes.items;
    }
}
