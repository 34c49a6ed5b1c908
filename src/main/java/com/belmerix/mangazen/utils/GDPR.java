package com.belmerix.mangazen.utils;

import android.content.Context;
import android.os.Bundle;

public class GDPR {

    // the extras every ad request carries: no consent is asked, so only non-personalised ads
    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        // Each call builds a new Bundle, so a caller may add extras without touching another
        // request's.
        extras.putString("npa", "1");
        return extras;
    }
}
