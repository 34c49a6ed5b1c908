package com.belmerix.mangazen.activity;

import android.support.v4.app.Fragment;

import com.belmerix.mangazen.fragment.FragmentHistory;

// the favourite anime: FragmentHistory's favourite list on the whole screen
public class ActivityFavourite extends ActivityPopular {

    /**
     * true selects the favourite list of FragmentHistory in place of FragmentPopular.
     */
    @Override
    Fragment page() {
        return FragmentHistory.newInstance(true);
    }
}
