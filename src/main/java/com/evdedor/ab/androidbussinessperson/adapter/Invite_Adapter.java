/*
 * Groups resource records under string keys and shows one row per key in the invite_adapter
 * layout. Each row has a header with the key and a colored head count, plus a nested AbListView
 * that lists the group through an Invite_Detail_Adapter. The row count comes from the map's size,
 * while positions become keys through listString. listString therefore needs at least as many
 * entries as the map has, and each entry must be a key that maps to a list.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.resource;
import com.evdedor.ab.androidbussinessperson.view.AbListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Invite_Adapter extends BaseAdapter {
    private Context context;
    private Map<String, List<resource>> resourceMap;
    private List<String> listString;

    public Invite_Adapter(Context context, Map<String, List<resource>> resourceMap, List<String> listString) {
        this.context = context;
        this.resourceMap = resourceMap;
        this.listString = listString;
    }

    @Override
    public int getCount() {
        return resourceMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the group list for the key at this position, not the key itself.
        return resourceMap.get(listString.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteHolder inviteHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.invite_adapter, null);
            inviteHolder = new InviteHolder();
            inviteHolder.date_num = (TextView) convertView.findViewById(R.id.date_num);
            inviteHolder.listView = (AbListView) convertView.findViewById(R.id.detail_list);
            convertView.setTag(inviteHolder);
        } else {
            inviteHolder = (InviteHolder) convertView.getTag();
        }
        // The header reads like "Key  N人" with the count in a teal font tag; size() is read here
        // before the null check below, so the key must already map to a list.
        inviteHolder.date_num.setText(Html.fromHtml(listString.get(position) + "  <font color='#26c4b6'>" + resourceMap.get(listString.get(position)).size() + "人</font>"));
        if (resourceMap.get(listString.get(position)) != null) {
            // Copies the group into a new list so the nested adapter does not hold the map's own
            // list; a new nested adapter is built on every call.
            List<resource> lists = new ArrayList<resource>();
            lists.addAll(resourceMap.get(listString.get(position)));
            Invite_Detail_Adapter invite_detail_adapter = new Invite_Detail_Adapter(context, lists);
            inviteHolder.listView.setAdapter(invite_detail_adapter);
        }

        return convertView;
    }

    public static class InviteHolder {
        TextView date_num;
        AbListView listView;
    }
}
