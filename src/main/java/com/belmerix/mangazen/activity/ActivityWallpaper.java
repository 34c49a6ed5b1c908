/*
 * Passes four wallpaper fragments and their titles, matched by array position, to
 * AdapterTabs.show, which sets the tab layout and connects the pager to the tab strip.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.belmerix.mangazen.adapter.AdapterTabs;
import com.belmerix.mangazen.fragment.FragmentPopularWallpaper;
import com.belmerix.mangazen.fragment.FragmentRecentWallpaper;
import com.belmerix.mangazen.fragment.FragmentWallpaperCategory;
import com.belmerix.mangazen.fragment.FragmentWallpaperFavourite;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the wallpapers: the newest, the most viewed, the categories and the favourites as tabs
public class ActivityWallpaper extends AppCompatActivity {

    /**
     * Wrapping the base context before super lets Calligraphy apply its fonts to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdapterTabs.show(this,
                new Fragment[]{new FragmentRecentWallpaper(), new FragmentPopularWallpaper(), new FragmentWallpaperCategory(), new FragmentWallpaperFavourite()},
                new String[]{"Recent", "Popular", "Category", "Favourite"});
    }
}
