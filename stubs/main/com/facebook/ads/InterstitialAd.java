/* Stand-in for an ad service: it never loads or shows an ad. */
package com.facebook.ads;

public class InterstitialAd {
    /**
     * Always false here, while the SDK reports whether an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
