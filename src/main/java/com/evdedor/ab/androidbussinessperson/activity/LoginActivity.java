/*
 * Sends the typed login name and password to "login" on each tap of the login button and reads the
 * answer into a LoginBean. Success needs isSuccess to equal the string "true" and a
 * vendorLoginInfo to be present. The vendor id is then stored under BaseUtils.VENDOR_BASICINFO_ID,
 * and the screen finishes with RESULT_OK. Any other answer shows the server's message, and a
 * failed request shows a network toast.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.bean.LoginBean;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Signs the vendor in at the backend's "login" route and stores its id, where the pages read it.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText loginName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginName = (EditText) findViewById(R.id.loginName);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RequestParams requestParams = new RequestParams();
        // The fields are read at tap time, so each tap sends whatever is typed at that moment.
        requestParams.put("loginName", loginName.getText().toString());
        requestParams.put("password", password.getText().toString());
        HttpUtils.post("login", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LoginBean loginBean = new Gson().fromJson(response.toString(), LoginBean.class);
                // isSuccess is compared as text, so a missing value or anything other than "true"
                // counts as a refusal and goes to the message toast.
                if ("true".equals(loginBean.isSuccess) && loginBean.vendorLoginInfo != null) {
                    BaseUtils.setSharePerference(LoginActivity.this, BaseUtils.VENDOR_BASICINFO_ID,
                            loginBean.vendorLoginInfo.vendorBasicInfoId);
                    // RESULT_OK lets the screen that started this one tell a sign-in apart from a
                    // back press, which leaves the result cancelled.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, loginBean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures that carry a JSON body are passed to the string overload, so every
                // failed request ends in the same toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
