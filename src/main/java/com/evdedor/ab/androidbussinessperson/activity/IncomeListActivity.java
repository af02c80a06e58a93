package com.evdedor.ab.androidbussinessperson.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.DefaultAdapter;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshBase;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * What the six income screens share: the rows of the "type" they were started with, from
 * "income/getIncomeList", one page at a time. Pull down reloads page 1 and pull up appends the
 * next page. Each screen says how its rows are shown and where they sit in the answer.
 */
public abstract class IncomeListActivity<T> extends Activity {
    protected Gson gson = new Gson();
    protected int type;
    private PullToRefreshListView pullToRefreshListView;
    private List<T> datas = new ArrayList<T>();
    private int pageNumber = 1;

    protected abstract DefaultAdapter<T> createAdapter(List<T> datas, PullToRefreshListView listView);

    /** The rows in the answer, or null when it holds none. */
    protected abstract List<T> getItems(String response);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_list);
        type = getIntent().getIntExtra("type", 0);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.income_pull);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber++;
                initData();
            }
        });
        createAdapter(datas, pullToRefreshListView);
        initData();
    }

    public void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("vendorBasicInfoId", BaseUtils.getSharePerference(this, BaseUtils.VENDOR_BASICINFO_ID));
        requestParams.put("type", type);
        requestParams.put("page", pageNumber);
        requestParams.put("size", BaseUtils.PAGESIZE);
        HttpUtils.post("income/getIncomeList", requestParams, new ListHandler(pullToRefreshListView) {
            @Override
            protected int show(String response) {
                List<T> items = getItems(response);
                if (items != null) {
                    if (pageNumber == 1) {
                        datas.clear();
                    }
                    datas.addAll(items);
                }
                return datas.size();
            }

            @Override
            protected void reload() {
                initData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed pull-up goes back a page, so the next pull-up asks for it again.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }
}
