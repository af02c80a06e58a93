/*
 * Shows a paged, searchable list of orders from the server path vendorRecruitInfo/recruitIngList
 * inside a pull-to-refresh list. onActivityCreated runs initData, which finds the views in the
 * host activity, wires pull-down, pull-up and the search button, and makes the first request
 * through initBaseData. Each request sends the stored vendor id, the current pageNumber, the page
 * size and an optional name filter. Its callbacks replace or append rows in orderList and switch
 * the list's empty view between the loading, empty and error layouts. pageNumber is the state they
 * share: pull-down and search set it to 1, pull-up raises it and a failed request lowers it.
 */
package com.evdedor.ab.androidbussinessperson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.activity.LoginActivity;
import com.evdedor.ab.androidbussinessperson.adapter.IncomeNew_Adapter;
import com.evdedor.ab.androidbussinessperson.bean.Order;
import com.evdedor.ab.androidbussinessperson.bean.OrderFather;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshBase;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The views are looked up on the activity rather than on the fragment's own layout, so they are
 * found only if those ids are in the activity's view tree when initData runs.
 */
public class UnFinishFragment extends Fragment implements View.OnClickListener {

    private ListView listView;
    public PullToRefreshListView pullToRefreshListView;
    private IncomeNew_Adapter incomeNew_adapter;
    public int pageNumber = 1;
    private Gson gson = new Gson();
    /**
     * The rows the adapter shows; callbacks only clear and add to this list in place, then call
     * notifyDataSetChanged.
     */
    private List<Order> orderList = new ArrayList<Order>();
    private EditText search;
    private ImageView searchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_un_finish, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fragment layout has already been inflated when initData
        // looks up its views.
        initData();
    }

    /**
     * 初始化界面
     */
    public void initData() {
        pullToRefreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.order_pullListVIew);
        // BOTH turns on pull-down and pull-up; pull-down starts again at page 1 and pull-up asks
        // for the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshListView.getRefreshableView();
        search = (EditText) getActivity().findViewById(R.id.search);
        searchButton = (ImageView) getActivity().findViewById(R.id.searchButton);
        searchButton.setOnClickListener(this);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber=1;
                initBaseData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request is made; if the request fails, onFailure
                // lowers it again, so a failed request for page 2 puts it back to 1.
                pageNumber++;
                initBaseData();
            }
        });

        incomeNew_adapter = new IncomeNew_Adapter(getActivity(), orderList);
        listView.setAdapter(incomeNew_adapter);
        // The request answers asynchronously, so the loading layout set below is in place before
        // any callback swaps in the empty or error layout.
        initBaseData();
        View viewData =  LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout,null);
        pullToRefreshListView.setEmptyView(viewData);

    }

    /**
     * 请求数据
     */
    public void initBaseData() {

        // When isNull returns false for the stored vendor id, the login screen opens with request
        // code 20 and no request is sent; onActivityResult runs this method again for that code.
        String vendorBasicInfoId = BaseUtils.getSharePerference(getActivity(), BaseUtils.VENDOR_BASICINFO_ID);
        if (!BaseUtils.isNull(vendorBasicInfoId)){
            //代表没有登录
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 20);

        }else {
            String url="vendorRecruitInfo/recruitIngList";
            RequestParams requestParams=new RequestParams();
            requestParams.put("page",pageNumber);
            requestParams.put("size",BaseUtils.PAGESIZE);
            requestParams.put("vendorBasicInfoId",vendorBasicInfoId);
            // The search text is read each time a request is made, so pulls and reloads keep the
            // current filter; it is sent only when it passes the same isNull test the vendor id
            // passes above.
            if (BaseUtils.isNull(search.getText().toString())){
                requestParams.put("name",search.getText().toString());
            }
            HttpUtils.post(url, requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The user may have left the screen before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    // Rows are taken only when the whole chain down to
                    // vendorReportInfoModelsOn.items is present; otherwise orderList keeps its
                    // current rows.
                    OrderFather orderFather=gson.fromJson(response.toString(),OrderFather.class);
                    if (orderFather!=null&&orderFather.vendorReportInfoModelsOn!=null&&orderFather.vendorReportInfoModelsOn.items!=null){
                        List<Order> orderLists=orderFather.vendorReportInfoModelsOn.items;
                        // This check runs before any clearing and only for later pages. A pull-up
                        // to page 4 that returns no items shows the toast and keeps the rows from
                        // pages 1 to 3, while pageNumber stays at 4, so the next pull-up asks for
                        // page 5.
                        if (orderLists.size()==0&&pageNumber!=1){
                            Toast.makeText(getActivity(),R.string.pull_null,Toast.LENGTH_SHORT).show();
                        }
                        // Page 1 (first load, pull-down, search, or a reload while on page 1)
                        // replaces the rows; any other page appends its items in answer order with
                        // no check for duplicates.
                        if (pageNumber==1)
                            orderList.clear();
                        orderList.addAll(orderLists);

                        incomeNew_adapter.notifyDataSetChanged();
                    }
                    // Checked on the whole list, so an empty later page keeps the earlier rows
                    // showing, and a first answer without items still ends the loading layout.
                    if (orderList.size()==0){
                        View view=LayoutInflater.from(getActivity()).inflate(R.layout.empty,null);
                        pullToRefreshListView.setEmptyView(view);
                    }

                    pullToRefreshListView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // The user may have left the screen before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    // A failed pull-up goes back a page, so the next pull-up asks for it again.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    // The reload button asks again for the current pageNumber.
                    View view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_error,null);
                    Button button= (Button) view.findViewById(R.id.reloading);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initBaseData();
                        }
                    });
                    pullToRefreshListView.setEmptyView(view);
                    pullToRefreshListView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // No answer at all, or a JSON error, fails as a text error does.
                    onFailure(statusCode, headers, (String) null, throwable);
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code initBaseData uses to open LoginActivity; any result code starts a
        // new request, and that request opens login again if the stored id still fails the check.
        if (requestCode==20){
            initBaseData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButton:
                // Search starts again at page 1, so the filtered results replace the current rows
                // instead of being appended to them.
                pageNumber=1;
                initBaseData();
                break;
            default:
                break;
        }
    }
}
