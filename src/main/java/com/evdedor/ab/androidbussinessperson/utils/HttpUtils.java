package com.evdedor.ab.androidbussinessperson.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Posts form fields to the backend. The base URL is a setting: the start and the tests point it
 * at the backend they run.
 */
public class HttpUtils {
    public static String BASE_URL = "http://127.0.0.1:8080/";
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(BASE_URL + url, params, responseHandler);
    }
}
