/*
 * Binds a list of DeliverListBean records to rows of the deliverlist_adapter layout. getView
 * inflates a row only when no recycled view is passed in, and keeps the row's child views in a
 * DeliverListHolder stored as the view's tag. On every call it rewrites the name, gender icon,
 * code, status and three time lines from the bean at that position. The list given to the
 * constructor is kept as is and supplies the count, the items and, through the position, the ids.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.DeliverListBean;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import java.util.List;

public class DeliverListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and never copied, so edits by the caller appear after
     * notifyDataSetChanged; it must be non-null because getCount reads its size.
     */
    private List<DeliverListBean> deliverListBeanList;

    public DeliverListAdapter(Context context, List<DeliverListBean> deliverListBeanList) {
        this.context = context;
        this.deliverListBeanList = deliverListBeanList;
    }

    @Override
    public int getCount() {
        return deliverListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return deliverListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not tied to a bean once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliverListHolder deliverListHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters in the XML are not
            // applied by the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.deliverlist_adapter, null);
            deliverListHolder = new DeliverListHolder();
            deliverListHolder.deliver_call = (ImageView) convertView.findViewById(R.id.deliver_call);
            deliverListHolder.deliverArrive = (TextView) convertView.findViewById(R.id.deliverArrive);
            deliverListHolder.deliverCode = (TextView) convertView.findViewById(R.id.deliverCode);
            deliverListHolder.deliverUserName = (TextView) convertView.findViewById(R.id.deliverUserName);
            deliverListHolder.deliverStatus = (TextView) convertView.findViewById(R.id.deliverStatus);
            deliverListHolder.deliverInte = (TextView) convertView.findViewById(R.id.deliverInte);
            deliverListHolder.deliverOff = (TextView) convertView.findViewById(R.id.deliverOff);
            // Storing the holder as the tag lets the else branch get the same child views back
            // without calling findViewById again.
            convertView.setTag(deliverListHolder);
        } else {
            deliverListHolder = (DeliverListHolder) convertView.getTag();
        }
        DeliverListBean deliverListBean = deliverListBeanList.get(position);
        // Each field is set in both branches, to a value or to empty text, because a recycled row
        // still shows the previous bean's data.
        if (BaseUtils.isNull(deliverListBean.personName)) {
            deliverListHolder.deliverUserName.setText(deliverListBean.personName);
        } else {
            deliverListHolder.deliverUserName.setText("");
        }

        // sex is compared only inside this branch; "2" puts ic_female to the right of the name,
        // and any other value, e.g. "1", puts ic_male.
        if (BaseUtils.isNull(deliverListBean.sex)) {
            if (deliverListBean.sex.equals("2")) {
                deliverListHolder.deliverUserName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context.getResources().getDrawable(R.mipmap.ic_female), null);
            } else {
                deliverListHolder.deliverUserName.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context.getResources().getDrawable(R.mipmap.ic_male), null
                );
            }
        } else {
            // Clearing all four compound drawables removes a gender icon left behind on a recycled
            // row.
            deliverListHolder.deliverUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (BaseUtils.isNull(deliverListBean.code)) {
            deliverListHolder.deliverCode.setText(deliverListBean.code);
        } else {
            deliverListHolder.deliverCode.setText("");
        }

        // The status is chosen by first match: if isNull on interviewTimeString is false, 待面试 on
        // deliver_button_shape; else if isNull on offTimeString is true, 已离职 on the grey shape;
        // else if isNull on currentStatus is true, currentStatus itself on the blue shape.
        if (!BaseUtils.isNull(deliverListBean.interviewTimeString)) {
            deliverListHolder.deliverStatus.setBackgroundResource(R.drawable.deliver_button_shape);
            deliverListHolder.deliverStatus.setText("待面试");
        } else if (BaseUtils.isNull(deliverListBean.offTimeString)) {
            deliverListHolder.deliverStatus.setBackgroundResource(R.drawable.deliver_button_gary_shape);
            deliverListHolder.deliverStatus.setText("已离职");
        } else if (BaseUtils.isNull(deliverListBean.currentStatus)) {
            deliverListHolder.deliverStatus.setBackgroundResource(R.drawable.order_high_blue_shape);
            deliverListHolder.deliverStatus.setText(deliverListBean.currentStatus);
        } else {
            // Only the text is cleared in this case, and the background stays as it was last set
            // on this view.
            deliverListHolder.deliverStatus.setText("");
        }

        // Each of the three time lines always shows its prefix (report, interview and leave time),
        // and the value is added only when isNull returns true for it; otherwise the line reads
        // just "报到时间：" and so on.
        if (BaseUtils.isNull(deliverListBean.arriveTimeString)) {
            deliverListHolder.deliverArrive.setText("报到时间：" + deliverListBean.arriveTimeString);
        } else {
            deliverListHolder.deliverArrive.setText("报到时间：");
        }

        if (BaseUtils.isNull(deliverListBean.interviewTimeString)) {
            deliverListHolder.deliverInte.setText("面试时间：" + deliverListBean.interviewTimeString);
        } else {
            deliverListHolder.deliverInte.setText("面试时间：");
        }

        if (BaseUtils.isNull(deliverListBean.offTimeString)) {
            deliverListHolder.deliverOff.setText("离职时间：" + deliverListBean.offTimeString);
        } else {
            deliverListHolder.deliverOff.setText("离职时间：");
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so that rebinding skips the view lookups.
     */
    public static class DeliverListHolder {
        public ImageView deliver_call;
        public TextView deliverStatus;
        public TextView deliverUserName;
        public TextView deliverCode;
        public TextView deliverArrive;
        public TextView deliverInte;
        public TextView deliverOff;
    }
}
