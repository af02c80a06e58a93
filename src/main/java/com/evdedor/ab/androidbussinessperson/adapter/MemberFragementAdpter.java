/*
 * Supplies a fragment pager with pages from a caller-supplied list of fragments, in list order,
 * and counts a null list as zero pages.
 */
package com.evdedor.ab.androidbussinessperson.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MemberFragementAdpter extends FragmentPagerAdapter {
    List<Fragment> fragmentarrayList;
    public MemberFragementAdpter(FragmentManager fm,List<Fragment> fragmentarrayList) {
        super(fm);
        this.fragmentarrayList = fragmentarrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields a null page instead of indexing. Otherwise the position goes
        // straight to List.get, which throws for an index past the end.
        return (fragmentarrayList != null && fragmentarrayList.size() != 0)?fragmentarrayList.get(position):null;
    }

    @Override
    public int getCount() {
        return (fragmentarrayList == null)?0:fragmentarrayList.size();
    }
}
