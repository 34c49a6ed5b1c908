// Stand-in for Google Mobile Ads, which is not rebuilt here: a banner view that never has an ad to show,
// so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final InterstitialAd loader;

    public AdView(Context context) {
        super(context);
        loader = new InterstitialAd(context);
    }

    /**
     * Ignored; real loadAd throws without one.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }
}
