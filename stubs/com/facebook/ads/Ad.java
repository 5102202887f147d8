// Stand-in for the Audience Network Ad type (an ad service, not rebuilt).
package com.facebook.ads;

/**
 * Empty here; the real Ad declares loadAd and destroy.
 */
public interface Ad {
}
