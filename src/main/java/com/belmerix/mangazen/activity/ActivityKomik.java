/*
 * Builds four fragments with one title each in the same order and hands both arrays to
 * AdapterTabs.show, which sets the tab layout and links the pager to the tab strip; the genre page
 * is a FragmentGenre created through newInstance(true), unlike the plain one ActivityMain uses.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.belmerix.mangazen.adapter.AdapterTabs;
import com.belmerix.mangazen.fragment.FragmentGenre;
import com.belmerix.mangazen.fragment.FragmentKomik;
import com.belmerix.mangazen.fragment.FragmentKomikFavourite;
import com.belmerix.mangazen.fragment.FragmentKomikHistory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the manga home with the read history, the manga genres and the favourite manga beside it
public class ActivityKomik extends AppCompatActivity {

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
                new Fragment[]{new FragmentKomik(), new FragmentKomikHistory(), FragmentGenre.newInstance(true), new FragmentKomikFavourite()},
                new String[]{"Manga", "History", "Genre", "Favourite"});
    }
}
