/*
 * A single static helper that gates an action behind an interstitial ad. The action runs either at
 * once or through an ActionCallback set as the ad's listener.
 */
package com.elvovo.dayreminder.ui.fragment;

import com.google.android.gms.ads.InterstitialAd;

import app.alarm.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Puts the interstitial ad in front of an action.
 */
public final class InterstitialAds {
    /**
     * Shows the ad when it has loaded and runs the action once it is closed; otherwise runs the
     * action at once.
     */
    public static void showThenRun(InterstitialAd ad, Function0<Unit> action) {
        if (ad.isLoaded()) {
            ad.setAdListener(new ActionCallback(action));
            ad.show();
        } else {
            action.invoke();
        }
    }
}
