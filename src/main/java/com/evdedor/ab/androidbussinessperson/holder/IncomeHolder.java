/*
 * Income row built from app_adpter. initView inflates the layout and keeps its four text views,
 * and subclasses call show from refreshView to fill them.
 */
package com.evdedor.ab.androidbussinessperson.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;

/**
 * An income row on app_adpter: time, a label on a coloured background, income and remark.
 */
public abstract class IncomeHolder<T> extends BaseHolder<T> {
    private TextView createDate, app_state, app_income, remark;

    public IncomeHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // This runs inside BaseHolder's constructor, before this class's own field initializers.
        // The four fields have no initializers, so the views stored here survive, and adding any
        // initializer would wipe them.
        View view = View.inflate(context, R.layout.app_adpter, null);
        createDate = (TextView) view.findViewById(R.id.createDate);
        app_state = (TextView) view.findViewById(R.id.app_state);
        app_income = (TextView) view.findViewById(R.id.app_income);
        remark = (TextView) view.findViewById(R.id.remark);
        return view;
    }

    protected void show(String time, String label, int labelBackground, String income, String remarkText) {
        createDate.setText(time);
        app_state.setText(label);
        app_state.setBackgroundResource(labelBackground);
        app_income.setText(income);
        remark.setText(remarkText);
    }
}
