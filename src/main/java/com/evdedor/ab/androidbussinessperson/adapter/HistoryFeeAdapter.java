/*
 * Shows HistoryFeeBean records as rows of the history_adpter layout, each with a settlement-range
 * line and a description line. getView reuses a recycled row through the FeeHolder in its tag, or
 * else inflates a new row, and then fills both text views from the bean at that position. The list
 * passed in supplies the count and the items without being copied.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.HistoryFeeBean;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import java.util.List;

public class HistoryFeeAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryFeeBean> historyFeeBeanList;

    public HistoryFeeAdapter(Context context, List<HistoryFeeBean> historyFeeBeanList) {
        this.context = context;
        this.historyFeeBeanList = historyFeeBeanList;
    }

    @Override
    public int getCount() {
        return historyFeeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyFeeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeeHolder feeHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_adpter, null);
            feeHolder = new FeeHolder();

            feeHolder.date_count = (TextView) convertView.findViewById(R.id.date_count);
            feeHolder.fee_de = (TextView) convertView.findViewById(R.id.fee_de);

            convertView.setTag(feeHolder);
        } else {
            feeHolder = (FeeHolder) convertView.getTag();
        }
        HistoryFeeBean historyFeeBean = historyFeeBeanList.get(position);
        // A new buffer is built on each call, starting with the 结算区间 prefix, and each date is
        // added only when isNull returns true for it. With start A and end B the line reads
        // "结算区间:A--B"; with only the start it ends in "A--"; with only the end it reads "结算区间:B".
        StringBuffer time = new StringBuffer();
        time.append("结算区间:");
        if (BaseUtils.isNull(historyFeeBean.startDateString)) {
            time.append(historyFeeBean.startDateString + "--");
        }
        if (BaseUtils.isNull(historyFeeBean.endDateString)) {
            time.append(historyFeeBean.endDateString);
        }
        feeHolder.date_count.setText(time.toString());
        // The other case sets empty text so that a recycled row drops the previous description.
        if (BaseUtils.isNull(historyFeeBean.returnDescription)) {
            feeHolder.fee_de.setText(historyFeeBean.returnDescription);
        } else {
            feeHolder.fee_de.setText("");
        }
        return convertView;
    }

    public static class FeeHolder {
        public TextView date_count;
        public TextView fee_de;
    }
}
