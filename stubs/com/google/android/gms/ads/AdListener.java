// Stand-in for the Google Mobile Ads AdListener (an ad service, not rebuilt): the events an
// InterstitialAd (also a stand-in) reports.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
