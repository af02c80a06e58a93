/*
 * Loads two lists for one job, each through its own ListHandler, from two routes that receive the
 * same request parameters. One RequestParams is filled once from the intent's recruitInfoId and
 * vendorBasicInfoId and is then sent with every request and reload. Each list's adapter is set
 * before its request starts. Every answer replaces that list's rows, and there is no paging.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.DeliverListAdapter;
import com.evdedor.ab.androidbussinessperson.adapter.HistoryFeeAdapter;
import com.evdedor.ab.androidbussinessperson.bean.DeliverListBean;
import com.evdedor.ab.androidbussinessperson.bean.DeliverListFather;
import com.evdedor.ab.androidbussinessperson.bean.HistoryFeeBean;
import com.evdedor.ab.androidbussinessperson.bean.HistoryFeeFather;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * A job's detail: the people sent to it and its fee settlement history, each in its own list.
 */
public class JobDetailActivity extends Activity {
    private Gson gson = new Gson();
    /**
     * Built once and shared by both routes and by every reload, so it must be filled in onCreate
     * before initDeliverList or initHistory runs.
     */
    private RequestParams requestParams = new RequestParams();
    private PullToRefreshListView deliverListView, historyListView;
    private List<DeliverListBean> deliverList = new ArrayList<DeliverListBean>();
    private List<HistoryFeeBean> historyList = new ArrayList<HistoryFeeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        requestParams.put("recruitInfoId", getIntent().getStringExtra("recruitInfoId"));
        requestParams.put("vendorBasicInfoId", getIntent().getStringExtra("vendorBasicInfoId"));
        deliverListView = (PullToRefreshListView) findViewById(R.id.deliver_list);
        historyListView = (PullToRefreshListView) findViewById(R.id.history_list);
        // The adapters must be in place before the requests go out, because ListHandler.onSuccess
        // casts the list's adapter to BaseAdapter in order to notify it.
        deliverListView.getRefreshableView().setAdapter(new DeliverListAdapter(this, deliverList));
        historyListView.getRefreshableView().setAdapter(new HistoryFeeAdapter(this, historyList));
        initDeliverList();
        initHistory();
    }

    public void initDeliverList() {
        HttpUtils.post("vendorRecruitInfo/deliverList", requestParams, new ListHandler(deliverListView) {
            @Override
            protected int show(String response) {
                DeliverListFather father = gson.fromJson(response, DeliverListFather.class);
                // Clearing before adding means a reload from the error layout replaces the rows
                // instead of repeating them. If items is null the list stays empty, and the
                // handler then shows the empty layout.
                deliverList.clear();
                if (father.items != null) {
                    deliverList.addAll(father.items);
                }
                return deliverList.size();
            }

            @Override
            protected void reload() {
                // Called from the error layout's button. It repeats only this list's request and
                // leaves the history list as it is.
                initDeliverList();
            }
        });
    }

    public void initHistory() {
        HttpUtils.post("vendorRecruitInfo/returnHistory", requestParams, new ListHandler(historyListView) {
            @Override
            protected int show(String response) {
                HistoryFeeFather father = gson.fromJson(response, HistoryFeeFather.class);
                historyList.clear();
                if (father.items != null) {
                    historyList.addAll(father.items);
                }
                return historyList.size();
            }

            @Override
            protected void reload() {
                // Repeats only the history request, with the same shared parameters as the first
                // load.
                initHistory();
            }
        });
    }
}
