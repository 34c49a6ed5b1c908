package com.belmerix.mangazen.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.mangazen.R;

// plays the episode at "pos" of the anime's "url" list and shows its "title"
public class ActivityVideoPlayer extends ActivityPlayerDefault {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already started playback through the overridden getUrl.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringArrayExtra("title")[getIntent().getIntExtra("pos", 0)]);
    }

    @Override
    public String getUrl() {
        // "url" and "title" are parallel arrays indexed by the same "pos", which defaults to 0.
        return getIntent().getStringArrayExtra("url")[getIntent().getIntExtra("pos", 0)];
    }
}
