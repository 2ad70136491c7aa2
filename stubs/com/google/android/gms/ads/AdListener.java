// Stand-in for the mobile ads SDK's AdListener, which cannot be had here: see README.md.
package com.google.android.gms.ads;

/**
 * Told of what happens to an ad; the stand-in's ads never load, so nothing calls it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
