/*
 * Builds the five page fragments once, in a fixed order, and hands the list to
 * MemberFragementAdpter for the ViewPager. The same list is kept in a field so that
 * onActivityResult can pass each result on to every fragment.
 */
package com.evdedor.ab.androidbussinessperson.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.adapter.MemberFragementAdpter;
import com.evdedor.ab.androidbussinessperson.fragment.ExtensionFragment;
import com.evdedor.ab.androidbussinessperson.fragment.IncomeFragment;
import com.evdedor.ab.androidbussinessperson.fragment.ShareFragment;
import com.evdedor.ab.androidbussinessperson.fragment.UnFinishFragment;
import com.evdedor.ab.androidbussinessperson.fragment.UnOrederFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the five pages in a ViewPager. The list pages start the login screen from this
 * activity, so its results are passed down to them.
 */
public class MainActivity extends FragmentActivity {
    /**
     * The same instances that are given to the pager adapter. Their order here is the order they
     * are handed over in, and they also receive forwarded results.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments.add(new UnFinishFragment());
        fragments.add(new UnOrederFragment());
        fragments.add(new ShareFragment());
        fragments.add(new ExtensionFragment());
        fragments.add(new IncomeFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MemberFragementAdpter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            // Every fragment receives every result, whatever its request code, so each fragment
            // has to check the code itself to know whether the result is its own.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
