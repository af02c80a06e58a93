/*
 * Shows each resource's telephone as a masked line in the invite_detail_detail layout;
 * Invite_Adapter builds this as the nested adapter for each group. getView reuses a recycled row
 * through the InviteDetailHolder in its tag, or else inflates a new row, then sets the masked
 * number for that position. The count and the items come from the list given to the constructor.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.resource;

import java.util.List;

public class Invite_Detail_Adapter extends BaseAdapter {
    private Context context;
    private List<resource> resourceList;

    public Invite_Detail_Adapter(Context context, List<resource> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and an empty list gives no rows.
        return resourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return resourceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteDetailHolder inviteDetailHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invite_detail_detail, null);
            inviteDetailHolder = new InviteDetailHolder();
            inviteDetailHolder.tele_inv = (TextView) convertView.findViewById(R.id.tele_inv);
            convertView.setTag(inviteDetailHolder);
        } else {
            inviteDetailHolder = (InviteDetailHolder) convertView.getTag();
        }
        // Characters 3 to 5 are replaced by "****", e.g. "12345678901" shows as "123****78901".
        // The number must be non-null and at least six characters.
        inviteDetailHolder.tele_inv.setText(resourceList.get(position).telephone.substring(0, 3) + "****"
                + resourceList.get(position).telephone.substring(6));
        return convertView;
    }

    /**
     * Caches the single text view of a row so that recycled rows skip the lookup.
     */
    public static class InviteDetailHolder {
        public TextView tele_inv;
    }
}
