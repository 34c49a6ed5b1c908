/*
 * Builds the four start pages and their titles, matched position for position, and lets
 * AdapterTabs.show set the tab layout, the pager and the tab strip.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.belmerix.mangazen.adapter.AdapterTabs;
import com.belmerix.mangazen.fragment.FragmentGenre;
import com.belmerix.mangazen.fragment.FragmentHistory;
import com.belmerix.mangazen.fragment.FragmentHome;
import com.belmerix.mangazen.fragment.FragmentOffline;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the app's start: the anime home with the genres, the watch history and the downloaded episodes beside it
public class ActivityMain extends AppCompatActivity {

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
                new Fragment[]{new FragmentHome(), new FragmentGenre(), new FragmentHistory(), new FragmentOffline()},
                new String[]{"Home", "Genre", "History", "Offline"});
    }
}
