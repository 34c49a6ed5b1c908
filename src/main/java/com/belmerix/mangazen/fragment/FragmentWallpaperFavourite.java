package com.belmerix.mangazen.fragment;

import android.support.v4.app.Fragment;

// SKELETON: to be written
public class FragmentWallpaperFavourite extends Fragment {
    public void openWallpaper(int position) {
    }
}
