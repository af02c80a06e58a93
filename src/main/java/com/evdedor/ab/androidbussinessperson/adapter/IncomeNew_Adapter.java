/*
 * Lists Order records as rows of the unfinish_adapter layout: company, monthly salary, area and
 * job with a red count of people sent, a recruiting-state badge and four flag labels. getView
 * reuses a recycled row through the OrderViewHolder in its tag and rebinds every field. It also
 * installs new click listeners each time, so they capture the current order. Tapping the phone
 * icon asks in an AlertDialog and then starts an ACTION_CALL intent, and tapping the row opens
 * JobDetailActivity for that order.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.activity.JobDetailActivity;
import com.evdedor.ab.androidbussinessperson.bean.Order;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import java.util.List;

public class IncomeNew_Adapter extends BaseAdapter {
    /**
     * Both fields are public and can be replaced from outside, and the list is used without
     * copying, so changes need notifyDataSetChanged to redraw.
     */
    public Context context;
    public List<Order> orderList;

    public IncomeNew_Adapter(Context context, List<Order> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.unfinish_adapter, null);
            orderViewHolder = new OrderViewHolder();

            orderViewHolder.company_name = (TextView) convertView.findViewById(R.id.company_name);
            orderViewHolder.job_infor = (TextView) convertView.findViewById(R.id.job_infor);
            orderViewHolder.job_salary = (TextView) convertView.findViewById(R.id.job_salary);
            orderViewHolder.call_phone = (ImageView) convertView.findViewById(R.id.call_phone_order);
            orderViewHolder.isFamous = (TextView) convertView.findViewById(R.id.isFamous);
            orderViewHolder.isUrge = (TextView) convertView.findViewById(R.id.isUrge);
            orderViewHolder.isSpecial = (TextView) convertView.findViewById(R.id.isSpecial);
            orderViewHolder.isHigh = (TextView) convertView.findViewById(R.id.isHigh);
            orderViewHolder.states = (TextView) convertView.findViewById(R.id.states);

            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }
        // Declared final so that the anonymous listeners below can capture this row's order.
        final Order order = orderList.get(position);
        if (BaseUtils.isNull(order.companyName)) {
            orderViewHolder.company_name.setText(order.companyName);
        } else {
            orderViewHolder.company_name.setText("");
        }
        if (BaseUtils.isNull(order.salary)) {
            // replace removes every ".00", so "3500.00" becomes "3500元/月", while other decimals
            // such as "3500.50" stay unchanged.
            orderViewHolder.job_salary.setText(order.salary.replace(".00","") + "元/月");
        } else {
            orderViewHolder.job_salary.setText("");
        }
        // Area and job are joined with "|", as in "Area|Job"; when isNull on the area returns
        // false, only "Job" remains.
        StringBuffer city_job = new StringBuffer();
        if (BaseUtils.isNull(order.companyArea)) {
            city_job.append(order.companyArea + "|");
        }
        if (BaseUtils.isNull(order.jobName)) {
            city_job.append(order.jobName);
        }
        if (BaseUtils.isNull(order.reportCount)) {
            // Only the count sits inside the font tag, so Html.fromHtml colors just that part red,
            // e.g. "Area|Job|已输送3人"; when isNull on reportCount returns false, the text ends in
            // 已输送0人.
            orderViewHolder.job_infor.setText(Html.fromHtml(city_job.toString() + "|<font color='#ff6666'>已输送" + order.reportCount + "人</font>"));
        } else {
            orderViewHolder.job_infor.setText(Html.fromHtml(city_job.toString() + "|<font color='#ff6666'>已输送0人</font>"));
        }
        // Sets the default color for the rest of the text, while the font span from the HTML keeps
        // its own red.
        orderViewHolder.job_infor.setTextColor(context.getResources().getColor(R.color.wd_9_light_color));
        // Only the exact value 在招 gives the green badge with order_on. Any other value, or one for
        // which isNull returns false, gives the light badge with order_off.
        if (BaseUtils.isNull(order.recruitStatus)) {
            if (order.recruitStatus.equals("在招")) {
                orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_green));
                orderViewHolder.states.setText(R.string.order_on);
            } else {
                orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_light_color));
                orderViewHolder.states.setText(R.string.order_off);
            }
        } else {
            orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_light_color));
            orderViewHolder.states.setText(R.string.order_off);
        }
        // Putting the constant first avoids a NullPointerException when the flag is null; only "1"
        // shows a label, and GONE hides it without leaving space.
        if ("1".equals(order.isFamous)) {
            orderViewHolder.isFamous.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.isFamous.setVisibility(View.GONE);
        }
        if ("1".equals(order.isUrgency)) {
            orderViewHolder.isUrge.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.isUrge.setVisibility(View.GONE);
        }
        if ("1".equals(order.isSpecial)) {
            orderViewHolder.isSpecial.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.isSpecial.setVisibility(View.GONE);
        }
        if ("1".equals(order.isHeight)) {
            orderViewHolder.isHigh.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.isHigh.setVisibility(View.GONE);
        }
        // A listener is set in both branches so a recycled icon never keeps the previous order's
        // handler.
        if (BaseUtils.isNull(order.contactInfo)) {
            orderViewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The number is the text after the first "(", up to any next "(", with
                        // every ")" removed, e.g. "Name(12345)" gives "12345". If there is no "(",
                        // str[1] throws, the catch below prints it and no dialog opens.
                        final String[] str = order.contactInfo.split("\\(");
                        if (BaseUtils.isNull(str[1].replace(")", ""))) {
                            // The negative button, labelled 是, places the call, and the positive
                            // button, labelled 否, only closes the dialog.
                            new AlertDialog.Builder(context)
                                    .setMessage("是否联系业务员")
                                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_CALL dials at once without showing the
                                            // dialer, and Android requires the CALL_PHONE
                                            // permission for it.
                                            Intent intent = new Intent(
                                                    Intent.ACTION_CALL, Uri
                                                    .parse("tel:" + str[1].replace(")", "")));
                                            context.startActivity(intent);
                                        }
                                    })
                                    .setPositiveButton("否", null)
                                    .create()
                                    .show();
                        } else {

                            // When isNull on the parsed number returns false, the dialog calls the
                            // fixed number in the URI below instead.
                            new AlertDialog.Builder(context)
                                    .setMessage("是否联系业务员")
                                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_CALL, Uri
                                                    .parse("tel:13900000000"));
                                            context.startActivity(intent);
                                        }
                                    })
                                    .setPositiveButton("否", null)
                                    .create()
                                    .show();
                        }
                    } catch (Exception e) {
                        // Any exception from parsing or from building the dialog is only printed,
                        // so the tap then has no visible effect.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // When isNull on contactInfo returns false, the icon offers only the fixed number.
            orderViewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setMessage("是否联系业务员")
                            .setNegativeButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_CALL, Uri
                                            .parse("tel:13900000000"));
                                    context.startActivity(intent);
                                }
                            })
                            .setPositiveButton("否", null)
                            .create()
                            .show();
                }
            });
        }
        // Set on every call, like the phone listener, so a reused row opens the order it is now
        // bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobDetailActivity.class);
                intent.putExtra("recruitInfoId", order.recruitInfoId);
                // The vendor id is read from shared preferences under
                // BaseUtils.VENDOR_BASICINFO_ID, not taken from the order.
                intent.putExtra("vendorBasicInfoId",
                        BaseUtils.getSharePerference(context, BaseUtils.VENDOR_BASICINFO_ID));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found for one row; call_phone comes from the call_phone_order id.
     */
    public static class OrderViewHolder {
        public TextView company_name;
        public TextView job_infor;
        public TextView job_salary;
        public ImageView call_phone;
        public TextView isFamous;
        public TextView isUrge;
        public TextView isSpecial;
        public TextView isHigh;
        public TextView states;
    }
}
