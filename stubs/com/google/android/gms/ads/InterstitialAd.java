// Stand-in for the mobile ads SDK's InterstitialAd, which cannot be had here: see README.md.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad network here, so an ad never loads and is never shown.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here; the SDK's returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
