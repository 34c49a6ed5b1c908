/*
 * Puts the fragment returned by page() into the activity's root content view, so no layout file is
 * needed, and subclasses such as ActivityFavourite change only page().
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.belmerix.mangazen.fragment.FragmentPopular;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the most watched anime: FragmentPopular on the whole screen (ActivityFavourite shows its page the same way)
public class ActivityPopular extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace removes any fragment already in android.R.id.content before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page()).commit();
    }

    /**
     * Package-private hook called from onCreate; here each call returns a new FragmentPopular.
     */
    Fragment page() {
        return new FragmentPopular();
    }
}
