/*
 * Plays one video in a VideoView with the standard MediaController, taking its address from
 * getUrl, which ActivityVideoPlayer overrides to pick one entry from an array of addresses.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belmerix.mangazen.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// plays the video of its "url" extra (a history entry or a downloaded file)
public class ActivityPlayerDefault extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getUrl()));
        // start may come before the video is prepared; VideoView keeps the request and begins
        // playback once preparation finishes.
        videoView.start();
    }

    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
