/*
 * Supplies a ViewPager with a fixed array of prebuilt fragments and their titles. show builds the
 * whole tab screen from them: it sets the activity_tabs layout, attaches a new adapter on the
 * activity's support FragmentManager and links the TabLayout to the pager.
 */
package com.belmerix.mangazen.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belmerix.mangazen.R;

// the pages of a screen with tabs: one fragment and its title each
public class AdapterTabs extends FragmentPagerAdapter {

    // shows the fragments as the activity's tabs
    public static void show(AppCompatActivity activity, Fragment[] fragments, String[] titles) {
        // The layout must contain viewPager and tabs, since both are looked up right after it is
        // set.
        activity.setContentView(R.layout.activity_tabs);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        viewPager.setAdapter(new AdapterTabs(activity.getSupportFragmentManager(), fragments, titles));
        ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    private final Fragment[] fragments;
    private final String[] titles;

    /**
     * titles must be at least as long as fragments, because the count comes from fragments and
     * getPageTitle indexes titles by the same position.
     */
    public AdapterTabs(FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is attached yet,
        // so the prebuilt instance is handed over on first use.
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
