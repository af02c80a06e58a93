package com.evdedor.ab.androidbussinessperson.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer handler for one list: the list shows the loading layout while the request runs, show()
 * puts the answer's rows into the list's data, and the empty layout shows when it then holds none.
 * A failed request, with or without an answer, shows layout_error, whose button calls reload().
 */
abstract class ListHandler extends JsonHttpResponseHandler {
    private PullToRefreshListView listView;

    ListHandler(PullToRefreshListView listView) {
        this.listView = listView;
        listView.setEmptyView(inflate(R.layout.loading_layout));
    }

    /** Puts the answer's rows into the list's data and returns how many rows it now holds. */
    protected abstract int show(String response);

    protected abstract void reload();

    private View inflate(int layout) {
        return LayoutInflater.from(listView.getContext()).inflate(layout, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        if (show(response.toString()) == 0) {
            listView.setEmptyView(inflate(R.layout.empty));
        }
        ((BaseAdapter) listView.getRefreshableView().getAdapter()).notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, (String) null, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        View view = inflate(R.layout.layout_error);
        view.findViewById(R.id.reloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        listView.setEmptyView(view);
        listView.onRefreshComplete();
    }
}
