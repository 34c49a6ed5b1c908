package com.belmerix.mangazen.fragment;

import android.support.v4.app.Fragment;

// SKELETON: to be written
public class FragmentGenre extends Fragment {
}
