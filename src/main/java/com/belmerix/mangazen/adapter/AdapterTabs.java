package com.belmerix.mangazen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

// the pages of a screen with tabs: one fragment and its title each
public class AdapterTabs extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    public AdapterTabs(FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
