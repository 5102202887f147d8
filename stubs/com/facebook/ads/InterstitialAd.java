// Stand-in for the Audience Network InterstitialAd (an ad service, not rebuilt). It shows and
// bills nothing: a load succeeds unless the placement id is empty, show() reports the ad displayed
// and uses it up, destroy() drops it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            // Called synchronously inside loadAd; the real ad reports its load later, after a
            // network request.
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("Invalid placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
