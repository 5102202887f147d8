// Stand-in for the Audience Network InterstitialAdListener (an ad service, not rebuilt): the
// events an InterstitialAd (also a stand-in) reports.
package com.facebook.ads;

/**
 * The real interface inherits four of these from AdListener.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);
}
