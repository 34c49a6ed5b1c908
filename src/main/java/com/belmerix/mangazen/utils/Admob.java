/*
 * creates Google Mobile Ads banners and interstitials; every request is built by buildRequest,
 * which attaches GDPR.getBundleAd's bundle as AdMobAdapter network extras.
 */
package com.belmerix.mangazen.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {

    public static void callBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        // SMART_BANNER sizes the ad to the screen width, and the view is added to layout before
        // the ad loads.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Constant.banner_id);
        layout.addView(adView);
        adView.loadAd(buildRequest(activity));
    }

    public static void callInterstitialInAdapter(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Constant.inter_id);
        interstitialAd.loadAd(buildRequest(context));
        // the interstitial is shown as soon as it has loaded, with no separate trigger, and each
        // call loads and shows a new one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private static AdRequest buildRequest(Context context) {
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(context)).build();
    }
}
