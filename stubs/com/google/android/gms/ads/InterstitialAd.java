// Stand-in for Google Mobile Ads (not served here): a request for a unit id loads at once, and
// show() counts the ad in shownAds and closes it again, as a user would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** How many interstitials were shown, the plain record a test reads. */
    public static int shownAds = 0;

    private String adUnitId;
    private AdListener adListener = new AdListener() {};
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shownAds++;
            adListener.onAdClosed();
        }
    }
}
