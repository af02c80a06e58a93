/*
 * Posts the intent's resourceId and vendorBasicInfoId to "member/getMemberDetail", then fills a
 * report text view and a grouped invite list from that one answer. resourceMap maps each date to
 * its people, and listString keeps the dates in the order they were first seen. Both are handed by
 * reference to Invite_Adapter. show rebuilds both on every answer and returns the number of dates,
 * so the empty layout appears when no person came back.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.Invite_Adapter;
import com.evdedor.ab.androidbussinessperson.bean.Report;
import com.evdedor.ab.androidbussinessperson.bean.ShowListBean;
import com.evdedor.ab.androidbussinessperson.bean.resource;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A member's detail: its report, and the people it brought grouped by the date they came, the
 * dates in the order the answer gives them.
 */
public class MemberDetailActivity extends Activity {
    private Gson gson = new Gson();
    private RequestParams requestParams = new RequestParams();
    private TextView reportView;
    private PullToRefreshListView inviteListView;
    /**
     * A HashMap keeps no order, which is why listString holds the date order alongside it.
     */
    private Map<String, List<resource>> resourceMap = new HashMap<String, List<resource>>();
    private List<String> listString = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        requestParams.put("resourceId", getIntent().getStringExtra("resourceId"));
        requestParams.put("vendorBasicInfoId", getIntent().getStringExtra("vendorBasicInfoId"));
        reportView = (TextView) findViewById(R.id.report);
        inviteListView = (PullToRefreshListView) findViewById(R.id.invite_list);
        inviteListView.getRefreshableView().setAdapter(new Invite_Adapter(this, resourceMap, listString));
        initData();
    }

    public void initData() {
        HttpUtils.post("member/getMemberDetail", requestParams, new ListHandler(inviteListView) {
            @Override
            protected int show(String response) {
                ShowListBean showListBean = gson.fromJson(response, ShowListBean.class);
                if (showListBean.report != null) {
                    showReport(showListBean.report);
                }
                // Both collections are cleared together so the map and the date list stay in step.
                // A reload therefore replaces the groups instead of adding to them.
                resourceMap.clear();
                listString.clear();
                if (showListBean.resourceList != null) {
                    for (resource person : showListBean.resourceList) {
                        // Only the text before the first space is used as the key, so a value such
                        // as "day time" is grouped under "day". A person without a date goes into
                        // one shared group keyed by an empty string.
                        String date = person.createDateString == null ? "" : person.createDateString.split(" ")[0];
                        if (!resourceMap.containsKey(date)) {
                            resourceMap.put(date, new ArrayList<resource>());
                            // A date is appended to listString only the first time it appears, so
                            // the groups follow the answer's order.
                            listString.add(date);
                        }
                        resourceMap.get(date).add(person);
                    }
                }
                // This counts dates, not people.
                return listString.size();
            }

            @Override
            protected void reload() {
                initData();
            }
        });
    }

    private void showReport(Report report) {
        // Each pair is a label and a report value. Lines are appended in this order, one per pair,
        // only for values on which BaseUtils.isNull returns true.
        String[][] fields = {{"姓名", report.name}, {"电话", report.mobile}, {"部门", report.departmentName},
                {"排名", report.ranking}, {"本月推广", report.extensionCount}, {"本月使用设备", report.deviceCount}};
        StringBuilder text = new StringBuilder();
        for (String[] field : fields) {
            if (BaseUtils.isNull(field[1])) {
                text.append(field[0]).append("：").append(field[1]).append('\n');
            }
        }
        // trim removes the newline left after the last appended line.
        reportView.setText(text.toString().trim());
    }
}
