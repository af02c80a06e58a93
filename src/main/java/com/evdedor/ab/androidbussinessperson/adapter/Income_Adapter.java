/*
 * Reports five rows of the income_adapter layout, a number that does not depend on any data. Each
 * getView inflates the layout and puts its five text views into an IncomeViewHolder set as the
 * tag. It then returns the row without setting any text, so each row shows only what the layout
 * itself holds.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;

public class Income_Adapter extends BaseAdapter {
    public Context context;

    public Income_Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count stays at five whatever data exists elsewhere.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // No item objects back these rows, so getItem returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder incomeViewHolder = null;
        // Always inflates a fresh row; recycled views are not reused
        if (incomeViewHolder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.income_adapter, null);
            incomeViewHolder = new IncomeViewHolder();

            incomeViewHolder.inad_date = (TextView) convertView.findViewById(R.id.inad_date);
            incomeViewHolder.inad_flowNu = (TextView) convertView.findViewById(R.id.inad_flowNu);
            incomeViewHolder.income_num = (TextView) convertView.findViewById(R.id.income_num);
            incomeViewHolder.income_state = (TextView) convertView.findViewById(R.id.income_state);
            incomeViewHolder.income_from = (TextView) convertView.findViewById(R.id.income_from);

            convertView.setTag(incomeViewHolder);
        } else {
            incomeViewHolder = (IncomeViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Caches the five text views looked up in getView.
     */
    public static class IncomeViewHolder {
        public TextView inad_date;
        public TextView inad_flowNu;
        public TextView income_num;
        public TextView income_state;
        public TextView income_from;
    }
}
