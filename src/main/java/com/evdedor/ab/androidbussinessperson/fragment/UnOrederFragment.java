/*
 * Shows a paged, searchable list of orders from the server path vendorRecruitInfo/recruitList in a
 * pull-to-refresh list. init finds the list, search field and search button in the host activity,
 * wires pull-down, pull-up and search, then calls initBaseData for the first page. initBaseData
 * opens the login screen or posts the page request; its callbacks rebuild or extend
 * orderUnOrderBeanList, notify the adapter and switch the empty view between the loading, empty
 * and error layouts. pageNumber is shared by the listeners and the callbacks: pull-down and search
 * set it to 1, pull-up raises it and a failure lowers it.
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
import com.evdedor.ab.androidbussinessperson.adapter.Order_NewAdapter;
import com.evdedor.ab.androidbussinessperson.bean.OrderUnOrderBean;
import com.evdedor.ab.androidbussinessperson.bean.UnOrder;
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
 * init depends on R.id.unOrder_pull, R.id.searchs and R.id.searchButtonOrder being present in the
 * activity's views when onActivityCreated runs, because it finds them through getActivity().
 */
public class UnOrederFragment extends Fragment implements View.OnClickListener {
    private PullToRefreshListView unOrder_pull;
    private ListView listView;
    private Order_NewAdapter order_newAdapter;
    private EditText search;
    private ImageView searchButton;
    private Gson gson = new Gson();

    /**
     * A page number that starts at 1. It is private, so it changes only through this class's
     * refresh listeners, the search click and the failure callback.
     */
    private int pageNumber = 1;
    /**
     * Backing list for the adapter; it is never reassigned, only cleared or added to before
     * notifyDataSetChanged.
     */
    public List<UnOrder> orderUnOrderBeanList = new ArrayList<UnOrder>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_un_oreder, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public void init() {
        unOrder_pull = (PullToRefreshListView) getActivity().findViewById(R.id.unOrder_pull);
        // With BOTH, the list accepts pull-down (go back to page 1) and pull-up (load the next
        // page).
        unOrder_pull.setMode(PullToRefreshBase.Mode.BOTH);
        listView = unOrder_pull.getRefreshableView();
        search = (EditText) getActivity().findViewById(R.id.searchs);
        searchButton = (ImageView) getActivity().findViewById(R.id.searchButtonOrder);
        searchButton.setOnClickListener(this);
        unOrder_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                initBaseData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; a failed request lowers it again, so a pull-up from
                // page 2 that fails leaves it at 2 and the next pull-up asks for page 3 again.
                pageNumber++;
                initBaseData();
            }
        });


        order_newAdapter = new Order_NewAdapter(getActivity(), orderUnOrderBeanList);
        listView.setAdapter(order_newAdapter);
        // The answer arrives later, so the loading layout set just below is already the empty view
        // when a callback replaces it.
        initBaseData();
        View viewData =  LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout,null);
        unOrder_pull.setEmptyView(viewData);
    }

    public void initBaseData() {
        // When isNull returns false for the stored vendor id, LoginActivity opens with request
        // code 10 and no request is made; onActivityResult handles that code.
        String vendorBasicInfoId = BaseUtils.getSharePerference(getActivity(), BaseUtils.VENDOR_BASICINFO_ID);
        if (!BaseUtils.isNull(vendorBasicInfoId)) {
            //代表没有登录
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 10);

        } else {
            String url = "vendorRecruitInfo/recruitList";
            RequestParams requestParams = new RequestParams();
            requestParams.put("page", pageNumber);
            requestParams.put("size", BaseUtils.PAGESIZE);
            requestParams.put("vendorBasicInfoId", vendorBasicInfoId);
            // The name filter is read from the search field at request time and added only when it
            // passes the same isNull test as the vendor id.
            if (BaseUtils.isNull(search.getText().toString())) {
                requestParams.put("name", search.getText().toString());
            }
            HttpUtils.post(url, requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The user may have left the screen before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    // Items sit directly on OrderUnOrderBean here; with no bean or no items, the
                    // list keeps its current rows.
                    OrderUnOrderBean orderFather = gson.fromJson(response.toString(), OrderUnOrderBean.class);
                    if (orderFather != null && orderFather.items != null) {
                        List<UnOrder> orderLists = orderFather.items;
                        // The toast is shown only for an empty first page and is checked before
                        // clearing. A search that matches nothing shows the toast, then the clear
                        // below empties the list, and the empty layout follows.
                        if (orderLists.size() == 0 && pageNumber == 1) {
                            Toast.makeText(getActivity(), R.string.pull_null, Toast.LENGTH_SHORT).show();
                        }
                        // Page 1 replaces the rows; any later page appends its items, and an empty
                        // later page adds nothing and leaves pageNumber raised.
                        if (pageNumber == 1)
                            orderUnOrderBeanList.clear();
                        orderUnOrderBeanList.addAll(orderLists);
                        order_newAdapter.notifyDataSetChanged();
                    }
                    // Checked on the whole list, so the empty layout appears only when there are
                    // no rows at all, for example after an empty first page.
                    if (orderUnOrderBeanList.size() == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
                        unOrder_pull.setEmptyView(view);
                    }
                    // Ends the pull animation on every success path, including answers without
                    // items.
                    unOrder_pull.onRefreshComplete();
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
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null);
                    Button button = (Button) view.findViewById(R.id.reloading);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initBaseData();
                        }
                    });
                    unOrder_pull.setEmptyView(view);
                    unOrder_pull.onRefreshComplete();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButtonOrder:
                // Resetting to page 1 makes the filtered answer replace the rows instead of being
                // appended after them.
                pageNumber = 1;
                initBaseData();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code used to open LoginActivity in initBaseData; the request is
        // retried whatever the result code is.
        if (requestCode==10){
            initBaseData();
        }
    }
}
