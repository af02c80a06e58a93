package com.evdedor.ab.androidbussinessperson.holder;

import android.content.Context;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.ChangeMember;

/**
 * Row of a ChangeMember income: time, the member's mobile as the label, income and remark.
 */
public class MemberHolder extends IncomeHolder<ChangeMember> {
    public MemberHolder(Context context) {
        super(context);
    }

    @Override
    public void refreshView(ChangeMember data, int pos) {
        show(data.incomeTimeString, data.mobile, R.drawable.member_blue_shape, data.income, data.remark);
    }
}
