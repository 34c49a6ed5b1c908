/*
 * reuses FragmentRecentWallpaper's loading, parsing and search, and changes only the API query and
 * the adapter; the parent calls query, showList and filter, so these three overrides are
 * everything that differs.
 */
package com.belmerix.mangazen.fragment;

import com.belmerix.mangazen.adapter.AdapterWallpaperPopular;

// the most viewed wallpapers, shown as FragmentRecentWallpaper shows the newest
public class FragmentPopularWallpaper extends FragmentRecentWallpaper {

    AdapterWallpaperPopular adapterWallpaperPopular;

    @Override
    String query() {
        return "wallpaper_popular";
    }

    @Override
    void showList() {
        adapterWallpaperPopular = new AdapterWallpaperPopular(getActivity(), mListItem, this);
        recyclerView.setAdapter(adapterWallpaperPopular);
    }

    @Override
    void filter(String text) {
        adapterWallpaperPopular.filter(text);
    }
}
