/*
 * Shows the vendor's income total and opens a detail screen for each of six income categories.
 * findId finds the views through the activity, registers this fragment as their click listener and
 * asks the server for the total. onClick turns a tap on a category row, or on its detail icon,
 * into an Intent carrying a type number. The fragment also adds a menu to the activity through
 * setHasOptionsMenu.
 */
package com.evdedor.ab.androidbussinessperson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.activity.AppActivity;
import com.evdedor.ab.androidbussinessperson.activity.CompanyActivity;
import com.evdedor.ab.androidbussinessperson.activity.FeeActivity;
import com.evdedor.ab.androidbussinessperson.activity.GovActivity;
import com.evdedor.ab.androidbussinessperson.activity.MemberActivity;
import com.evdedor.ab.androidbussinessperson.activity.SchoolActivity;
import com.evdedor.ab.androidbussinessperson.bean.IncomeBean;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class IncomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Six category rows; each row and the detail icon beside it open the same screen.
     */
    private RelativeLayout rela_job, rela_app, rela_member, rela_company, rela_school, rela_gov;
    private ImageView job_detail, app_detail, member_detail, company_detail, schools_detail, govs_detail;
    /**
     * Shows the income sum returned by initData.
     */
    private TextView today_count;
    /**
     * One parser kept for every reply, rather than a new one per response.
     */
    private Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the inflated layout can be found through getActivity().
        findId();
    }

    /**
     * Every lookup goes through the activity's view tree, so a missing ID gives null and the
     * setOnClickListener calls below would throw.
     */
    public void findId() {
        rela_job = (RelativeLayout) getActivity().findViewById(R.id.rela_job);
        rela_app = (RelativeLayout) getActivity().findViewById(R.id.rela_app);
        rela_member = (RelativeLayout) getActivity().findViewById(R.id.rela_member);
        rela_company = (RelativeLayout) getActivity().findViewById(R.id.rela_company);
        rela_school = (RelativeLayout) getActivity().findViewById(R.id.rela_school);
        rela_gov = (RelativeLayout) getActivity().findViewById(R.id.rela_gov);
        job_detail = (ImageView) getActivity().findViewById(R.id.job_detail);
        app_detail = (ImageView) getActivity().findViewById(R.id.app_detail);
        member_detail = (ImageView) getActivity().findViewById(R.id.member_detail);
        company_detail = (ImageView) getActivity().findViewById(R.id.company_detail);
        schools_detail = (ImageView) getActivity().findViewById(R.id.schools_detail);
        govs_detail = (ImageView) getActivity().findViewById(R.id.govs_detail);
        today_count = (TextView) getActivity().findViewById(R.id.today_count);

        rela_job.setOnClickListener(this);
        rela_app.setOnClickListener(this);
        rela_member.setOnClickListener(this);
        rela_company.setOnClickListener(this);
        rela_school.setOnClickListener(this);
        rela_gov.setOnClickListener(this);
        job_detail.setOnClickListener(this);
        app_detail.setOnClickListener(this);
        member_detail.setOnClickListener(this);
        company_detail.setOnClickListener(this);
        schools_detail.setOnClickListener(this);
        govs_detail.setOnClickListener(this);
        // today_count gets this listener too, but onClick has no case for its ID, so a tap on it
        // does nothing.
        today_count.setOnClickListener(this);

        // The total is fetched once, when the views are set up; nothing here reloads it later.
        initData();
    }

    public void initData() {
        String urls="/income/getIncome";
        RequestParams requestParams=new RequestParams();
        // The vendor id saved in shared preferences is sent as-is; unlike the member lists, this
        // fragment does not check it or open the login screen.
        requestParams.put("vendorBasicInfoId", BaseUtils.getSharePerference(getActivity(),BaseUtils.VENDOR_BASICINFO_ID));
        HttpUtils.post(urls, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Maps the JSON reply onto IncomeBean, whose sum field is shown as text.
                IncomeBean incomeBean = gson.fromJson(response.toString(), IncomeBean.class);
                if (incomeBean!=null){
                    // The sum is shown when isNull returns true for it; otherwise the text becomes
                    // "0", built as 0 plus an empty string.
                    if (BaseUtils.isNull(incomeBean.sum)){
                        today_count.setText(incomeBean.sum);
                    }else {
                        today_count.setText(0+"");
                    }
                }
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds menu_mainorder's items to the host activity's options menu.
        inflater.inflate(R.menu.menu_mainorder, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the settings tap without doing anything; other items go to the
        // default handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each case opens a category screen and passes its number as the extra type: 1 fee, 2 app,
        // 3 member, 4 company, 5 school, 6 gov. A row and its detail icon send the same pair.
        switch (v.getId()) {
            // Job row and job_detail both start FeeActivity with type 1.
            case R.id.rela_job:
                Intent intentjob = new Intent(getActivity(), FeeActivity.class);
                intentjob.putExtra("type", 1);
                startActivity(intentjob);
                break;
            case R.id.job_detail:
                Intent intentDe = new Intent(getActivity(), FeeActivity.class);
                intentDe.putExtra("type", 1);
                startActivity(intentDe);
                break;
            // App row and app_detail both start AppActivity with type 2.
            case R.id.rela_app:
                Intent intent = new Intent(getActivity(), AppActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.app_detail:
                Intent intent1 = new Intent(getActivity(), AppActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            // Member row and member_detail both start MemberActivity with type 3.
            case R.id.rela_member:
                Intent intentMe = new Intent(getActivity(), MemberActivity.class);
                intentMe.putExtra("type", 3);
                startActivity(intentMe);
                break;
            case R.id.member_detail:
                Intent intentMem = new Intent(getActivity(), MemberActivity.class);
                intentMem.putExtra("type", 3);
                startActivity(intentMem);
                break;
            // Company row and company_detail both start CompanyActivity with type 4.
            case R.id.rela_company:
                Intent intentCo = new Intent(getActivity(), CompanyActivity.class);
                intentCo.putExtra("type", 4);
                startActivity(intentCo);
                break;
            case R.id.company_detail:
                Intent intentCom = new Intent(getActivity(), CompanyActivity.class);
                intentCom.putExtra("type", 4);
                startActivity(intentCom);
                break;
            // School row and schools_detail both start SchoolActivity with type 5.
            case R.id.rela_school:
                Intent intentSc = new Intent(getActivity(), SchoolActivity.class);
                intentSc.putExtra("type", 5);
                startActivity(intentSc);
                break;
            case R.id.schools_detail:
                Intent intentScho = new Intent(getActivity(), SchoolActivity.class);
                intentScho.putExtra("type", 5);
                startActivity(intentScho);
                break;
            // Gov row and govs_detail both start GovActivity with type 6.
            case R.id.rela_gov:
                Intent intentgo = new Intent(getActivity(), GovActivity.class);
                intentgo.putExtra("type", 6);
                startActivity(intentgo);
                break;
            case R.id.govs_detail:
                Intent intentgov = new Intent(getActivity(), GovActivity.class);
                intentgov.putExtra("type", 6);
                startActivity(intentgov);
                break;
        }
    }

}
