// Stand-in for Google Mobile Ads, which is not rebuilt here: the key under which ad requests carry
// their AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
