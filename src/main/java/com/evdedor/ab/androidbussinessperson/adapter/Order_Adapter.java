/*
 * Binds a list of MemberBean records to list rows and reuses inflated rows through a ViewHolder
 * kept in the view's tag. The state value given at construction switches every row between two
 * looks. With state 1 the status icon and detail text are hidden and one label and background are
 * used. Any other value shows the icon, the area text and a gender icon, with the other label.
 * Tapping the phone icon asks for confirmation and then places a call. Tapping the row opens
 * MemberDetailActivity with the member id and a vendor id read from shared preferences.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.activity.MemberDetailActivity;
import com.evdedor.ab.androidbussinessperson.bean.MemberBean;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import java.util.List;

public class Order_Adapter extends BaseAdapter {
    public  Context context;
    /**
     * 1 selects the reduced row style and any other value selects the full style. It is read on
     * every getView call, so a change affects only rows bound afterwards.
     */
    public  int state;
    /**
     * Stored by reference and read directly by getCount, getItem and getView. A null list makes
     * getCount throw, and changes made by the caller show after the next rebind.
     */
    private List<MemberBean> memberFahterList;
    public Order_Adapter(Context context,int state,List<MemberBean> memberFahterList){
        this.context = context;
        this.state = state;
        this.memberFahterList = memberFahterList;
    }
    @Override
    public int getCount() {
        return memberFahterList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberFahterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag. Recycled rows
        // skip the lookups and must carry a ViewHolder tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_adapter,null);
            holder.textContent = (TextView) convertView.findViewById(R.id.textContent);
            holder.call_phone = (ImageView) convertView.findViewById(R.id.call_phone);
            holder.call_state_img = (ImageView) convertView.findViewById(R.id.call_state_img);
            holder.order_state = (TextView) convertView.findViewById(R.id.order_state);
            holder.textContent_de = (TextView) convertView.findViewById(R.id.textContent_de);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final MemberBean memberBean = memberFahterList.get(position);
        // Each branch sets visibility both ways and replaces the label and background, so a reused
        // row shows only the current style.
        if(state == 1){
            holder.call_state_img.setVisibility(View.GONE);
            holder.textContent_de.setVisibility(View.GONE);
            holder.order_state.setText("推广");
            holder.order_state.setBackgroundResource(R.drawable.member_org_shape);
        }else{
            holder.call_state_img.setVisibility(View.VISIBLE);
            holder.textContent_de.setVisibility(View.VISIBLE);
            holder.order_state.setText("输送");
            holder.order_state.setBackgroundResource(R.drawable.member_blue_shape);
        }
        // Text is set only when BaseUtils.isNull returns true for the field, and cleared otherwise;
        // the same check gates sex, area, isDownload and telephone below.
        if(BaseUtils.isNull(memberBean.personName)){
            holder.textContent.setText(memberBean.personName);
        }else{
            holder.textContent.setText("");
        }

        // In state 1 the compound drawables are left untouched. Otherwise "1" picks the male icon,
        // and any other sex value, or a value failing the check, picks the female icon.
        if(state!=1){
            if(BaseUtils.isNull(memberBean.sex)){
                if("1".equals(memberBean.sex)){
                    holder.textContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_male), null );
                }else{
                    holder.textContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_female), null );
                }
            }else{
                holder.textContent.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_female), null );
            }
        }
        // An area equal to the marker string in the inner test is blanked rather than shown. Any
        // other area that passes the check is shown as is.
        if(BaseUtils.isNull(memberBean.area)){
            if("解析失败".equals(memberBean.area)){
                holder.textContent_de.setText("");
            }else{
                holder.textContent_de.setText(memberBean.area);
            }
        }else{
            holder.textContent_de.setText("");
        }
        // The icon appears only when isDownload passes the check and equals "1". Otherwise the
        // drawable is cleared so a reused row does not keep a previous member's icon.
        if(BaseUtils.isNull(memberBean.isDownload) && "1".equals(memberBean.isDownload)){
            holder.call_state_img.setImageResource(R.mipmap.ic_tele);
        }else{
            holder.call_state_img.setImageDrawable(null);
        }
        // The listener is replaced on every bind so that it captures this row's memberBean. A
        // reused row therefore never dials the member it showed before.
        holder.call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirming label sits on the negative button. The declining label sits on
                // the positive button with a null listener, which only dismisses the dialog.
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                new AlertDialog.Builder(context).setMessage("是否联系业务人员").setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         // When telephone fails the check, a fixed fallback number is dialled
                         // instead.
                         if(BaseUtils.isNull(memberBean.telephone)){
                             Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+memberBean.telephone));
                             context.startActivity(intent);
                         }else{
                             Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:10000000000"));
                             context.startActivity(intent);
                         }
                    }
                }).setPositiveButton("否", null).create().show();
            }
        });
        // The vendor id is read from preferences at tap time, not bind time, so it reflects
        // whatever value is stored at that moment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberDetailActivity.class);
                intent.putExtra("resourceId", memberBean.id);
                intent.putExtra("vendorBasicInfoId", BaseUtils.getSharePerference(context, BaseUtils.VENDOR_BASICINFO_ID));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the five child views of one row. It is created once per inflated view and travels with
     * it through setTag and getTag.
     */
    public static class ViewHolder{
       public TextView textContent;
       public ImageView call_phone;
       public ImageView call_state_img;
       public TextView order_state;
       public TextView textContent_de;
    }
}
