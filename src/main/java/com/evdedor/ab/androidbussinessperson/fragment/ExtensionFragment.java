/*
 * Shows a paged, searchable list of members of type 3 from the server in a pull-to-refresh list.
 * findId wires up the views once the activity exists, binds an adapter to memberFahterList and
 * starts the first load. Pull-down, pull-up, search, the error screen's reload button and a return
 * from login all call initData. initData reads the shared pageNumber and either opens the login
 * screen or posts a request. The reply clears or extends the list, refreshes the adapter, swaps
 * the empty view and ends the refresh gesture.
 */
package com.evdedor.ab.androidbussinessperson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.activity.LoginActivity;
import com.evdedor.ab.androidbussinessperson.adapter.Order_Adapter;
import com.evdedor.ab.androidbussinessperson.bean.MemberBean;
import com.evdedor.ab.androidbussinessperson.bean.MemberFahter;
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

public class ExtensionFragment extends Fragment implements View.OnClickListener {


    private PullToRefreshListView pullToRefreshListView;
    /**
     * Holds every page loaded so far. The adapter gets this same object, so it is only ever
     * changed in place.
     */
    private List<MemberBean> memberFahterList = new ArrayList<>();
    private ListView listView;
    /**
     * Page to request next. Pull-down and search set it to 1, pull-up adds 1, and a failure on any
     * page above 1 takes 1 back off. Example: at 1, a pull-up asks for 2; if that fails it returns
     * to 1.
     */
    private int pageNumber = 1;
    private ImageView searchButtonExten;
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extension, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the activity rather than the fragment's own view, so this
        // has to run after onCreateView's layout is attached, which is the case by
        // onActivityCreated.
        findId();
    }

    public void findId() {
        pullToRefreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.app_pull);
        // BOTH turns on both gestures, so the two callbacks below can fire.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullToRefreshListView.getRefreshableView();
        editText = (EditText) getActivity().findViewById(R.id.searchExten);
        searchButtonExten = (ImageView) getActivity().findViewById(R.id.searchButtonExten);
        searchButtonExten.setOnClickListener(this);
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
        // Adapter mode 1 here; ShareFragment builds the same adapter with 2 over its own list.
        order_adapter = new Order_Adapter(getActivity(), 1, memberFahterList);             //实例化数据源
        listView.setAdapter(order_adapter); //绑定适配器
        initData();

        // This loading view shows while the list is empty and the first reply is pending. The
        // success or failure handler later replaces it with the empty or error layout.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout, null);
        pullToRefreshListView.setEmptyView(view1);
    }

    public Order_Adapter order_adapter;

    public void initData() {
        // The vendor id saved in shared preferences decides whether the fetch can run; it is also
        // sent as vendorBasicInfoId below.
        String vendorBasicInfo = BaseUtils.getSharePerference(getActivity(), BaseUtils.VENDOR_BASICINFO_ID);
        // When isNull returns false for the stored id, the login screen opens instead of a
        // request. Request code 112 is the one onActivityResult waits for.
        if (!BaseUtils.isNull(vendorBasicInfo)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 112);
        } else {
            String url = "member/getMemberList";
            RequestParams requestParams = new RequestParams();
            requestParams.put("page", pageNumber);
            requestParams.put("size", BaseUtils.PAGESIZE);
            // The search text is sent as name only when isNull returns true for it; otherwise the
            // server gets no name filter.
            if (BaseUtils.isNull(editText.getText().toString())) {
                requestParams.put("name", editText.getText().toString());
            }
            // Type 3 selects this fragment's member list; ShareFragment posts type 2 to the same
            // endpoint.
            requestParams.put("type", 3);
            requestParams.put("vendorBasicInfoId", BaseUtils.getSharePerference(getActivity(), BaseUtils.VENDOR_BASICINFO_ID));
            HttpUtils.post(url, requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // The user may have left the screen before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson maps the whole JSON reply onto MemberFahter, whose items field holds
                    // this page's members.
                    MemberFahter memberFahter = gson.fromJson(response.toString(), MemberFahter.class);
                    // If items is null, the list is left as it was, but the adapter is still
                    // notified and the refresh still ends.
                    if (memberFahter.items != null) {
                        // Page 1 replaces the list and later pages append to it. Example: 10 rows
                        // on page 1, then a pull-up that returns 10 more, leaves 20 rows.
                        if (pageNumber == 1) {
                            memberFahterList.clear();
                        }
                        memberFahterList.addAll(memberFahter.items);
                    }
                    order_adapter.notifyDataSetChanged();
                    // The empty layout replaces the loading view only when nothing at all has been
                    // loaded.
                    if (memberFahterList.size() == 0) {
                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty, null);
                        pullToRefreshListView.setEmptyView(view1);
                    }
                    // Ends the refreshing state of the pull gesture, whichever direction started
                    // it.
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
                    // The error layout becomes the empty view, so it is seen only while the list
                    // has no rows.
                    View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null);
                    Button button = (Button) view1.findViewById(R.id.reloading);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retries with pageNumber as it stands after the step back above.
                            initData();
                        }
                    });
                    pullToRefreshListView.setEmptyView(view1);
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
        // 112 matches the code used when initData opened the login screen, so returning from login
        // retries the load.
        if (requestCode == 112) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButtonExten:
                // A new search starts from page 1, so a successful reply replaces the old results
                // rather than adding to them.
                pageNumber = 1;
                initData();
                break;
        }
    }
}
