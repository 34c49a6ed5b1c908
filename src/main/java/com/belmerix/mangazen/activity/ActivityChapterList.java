package com.belmerix.mangazen.activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written
public class ActivityChapterList extends AppCompatActivity {
}
