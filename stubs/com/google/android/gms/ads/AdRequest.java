// Stand-in for the mobile ads SDK's AdRequest, which cannot be had here: see README.md.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in sends it nowhere.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The SDK's builder records this device so it gets test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
