/*
 * Binds UnOrder job postings to list rows and reuses IncomeNew_Adapter's OrderViewHolder as the
 * cached view holder. Each row shows the company, the monthly salary, an "area|job|headcount" line
 * with the count highlighted, a recruiting-status badge and four optional flag tags. The phone
 * icon pulls a number out of contactInfo, confirms, and calls it, or calls a fixed fallback when
 * no number can be used. Tapping the row opens JobDetailActivity with the posting's recruitInfoId
 * and vendorBasicInfoId.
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
import com.evdedor.ab.androidbussinessperson.bean.UnOrder;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import java.util.List;

public class Order_NewAdapter extends BaseAdapter {
    public Context context;
    /**
     * Public and read live by every adapter method. A null list makes getCount throw, and callers
     * that change it must notify the view to rebind.
     */
    public List<UnOrder> unOrderList;
    public Order_NewAdapter(Context context, List<UnOrder> unOrderList){
        this.context = context;
        this.unOrderList = unOrderList;
    }
    @Override
    public int getCount() {
        return unOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return unOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type belongs to IncomeNew_Adapter, so its field names must match the views
        // looked up here from unfinish_adapter.
        IncomeNew_Adapter.OrderViewHolder orderViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.unfinish_adapter, null);
            orderViewHolder = new IncomeNew_Adapter.OrderViewHolder();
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
            orderViewHolder = (IncomeNew_Adapter.OrderViewHolder) convertView.getTag();
        }
        final UnOrder order = unOrderList.get(position);
        if (BaseUtils.isNull(order.companyName)) {
            orderViewHolder.company_name.setText(order.companyName);
        } else {
            orderViewHolder.company_name.setText("");
        }
        if (BaseUtils.isNull(order.salary)) {
            // Every ".00" occurrence is removed before the monthly suffix is appended. For
            // example, "3500.00" is shown as "3500元/月".
            orderViewHolder.job_salary.setText(order.salary.replace(".00", "") + "元/月");
        } else {
            orderViewHolder.job_salary.setText("");
        }
        // The area is appended with a trailing separator, followed by the job name. If the area is
        // absent there is no leading part, and if the job name is absent the text ends in a
        // separator. With area "A", job "B" and total "5", the line reads "A|B|5人", with the count
        // coloured by the font tag.
        StringBuffer stringBuffer = new StringBuffer();
        if (BaseUtils.isNull(order.companyArea)) {
            stringBuffer.append(order.companyArea + "|");
        }
        if (BaseUtils.isNull(order.jobName)) {
            stringBuffer.append(order.jobName);
        }
        if (BaseUtils.isNull(order.total)) {
            orderViewHolder.job_infor.setText(Html.fromHtml(stringBuffer.toString() + "|<font color='#2bc4b6'>" + order.total + "人</font>"));
        }else{
            orderViewHolder.job_infor.setText(Html.fromHtml(stringBuffer.toString() + "|<font color='#2bc4b6'>" + "0人</font>"));
        }
        // This sets the base colour for the whole line. The font tag's colour still overrides it
        // for the headcount span.
        orderViewHolder.job_infor.setTextColor(context.getResources().getColor(R.color.wd_9_light_color));
        // Only the exact status "在招" gets the green background and order_on. Any other value, or a
        // value failing the check, gets the light background and order_off.
        if (BaseUtils.isNull(order.recruitStatus)) {
            if( order.recruitStatus.equals("在招")){
                orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_green));
                orderViewHolder.states.setText(R.string.order_on);
            }else{
                orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_light_color));
                orderViewHolder.states.setText(R.string.order_off);
            }
        }else{
            orderViewHolder.states.setBackgroundColor(context.getResources().getColor(R.color.wd_light_color));
            orderViewHolder.states.setText(R.string.order_off);
        }
        // Each of the four tags is visible only for exactly "1". A null flag hides the tag, since
        // "1".equals(null) is false, and every branch resets visibility for reused rows.
        if ("1".equals(order.isFamous)) {
            orderViewHolder.isFamous.setVisibility(View.VISIBLE);
        }else{
            orderViewHolder.isFamous.setVisibility(View.GONE);
        }

        if ("1".equals(order.isUrgency)) {
            orderViewHolder.isUrge.setVisibility(View.VISIBLE);
        }else{
            orderViewHolder.isUrge.setVisibility(View.GONE);
        }

        if ("1".equals(order.isSpecial)) {
            orderViewHolder.isSpecial.setVisibility(View.VISIBLE);
        }else{
            orderViewHolder.isSpecial.setVisibility(View.GONE);
        }

        if ("1".equals(order.isHeight)) {
            orderViewHolder.isHigh.setVisibility(View.VISIBLE);
        }else{
            orderViewHolder.isHigh.setVisibility(View.GONE);
        }

        // Both branches replace the listener on every bind so it captures this row's order.
        if(BaseUtils.isNull(order.contactInfo)){
            orderViewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // contactInfo holds the phone number in parentheses, e.g. "name(number)"
                        final String[] str = order.contactInfo.split("\\(");
                        // The number is the second split piece with every ")" removed. For
                        // "Li(123)" the split gives ["Li", "123)"], which becomes "123". If there
                        // is no "(" at all, str[1] throws and the catch below swallows it. With
                        // several "(" only the text between the first and second one is used.
                        if(BaseUtils.isNull(str[1].replace(")",""))){
                            new AlertDialog.Builder(context).setMessage("是否联系业务员").setNegativeButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The array is final so the inner listener can read it. The
                                    // ")" stripping is repeated at tap time to build the number.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + str[1].replace(")","")));
                                    context.startActivity(intent);
                                }
                            }).setPositiveButton("否", null).create().show();
                        }else{
                            // Reached when something follows "(" but fails the check. It confirms
                            // and then calls the fixed fallback number.
                            new AlertDialog.Builder(context).setMessage("是否联系业务员").setNegativeButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
                                    context.startActivity(intent);
                                }
                            }).setPositiveButton("否", null).create().show();
                        }
                    } catch(Exception e){
                        // Any exception from parsing or from building the dialog is only printed,
                        // so the tap does nothing visible.
                        e.printStackTrace();
                    }
                }
            });
        }else{
            // When contactInfo fails the check, the icon still confirms and always calls the fixed
            // fallback number.
            orderViewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("是否联系业务员").setNegativeButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
                            context.startActivity(intent);
                        }
                    }).setPositiveButton("否", null).create().show();
                }
            });
        }
        // Unlike Order_Adapter, both ids come from the order itself rather than from shared
        // preferences.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JobDetailActivity.class);
                intent.putExtra("recruitInfoId", order.recruitInfoId);
                intent.putExtra("vendorBasicInfoId", order.vendorBasicInfoId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
