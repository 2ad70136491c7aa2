/*
 * Handles clicks on the main screen's toolbar navigation button and add button. Each click reads
 * the fragment's interstitial ad and passes it to InterstitialAds.showThenRun with an action that
 * opens either settings or the add/edit screen.
 */
package com.elvovo.dayreminder.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import app.ui.action.OpenAddEditAction;
import app.ui.action.OpenSettingsAction;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    // 0: settings navigation button, 1: add button
    public final int action;
    public final MainFragment fragment;
    public final Object adapter;

    @Override
    public final void onClick(View view) {
        // Action 1 (add) is handled here. Any value other than 0 or 1 reaches throw null, which
        // raises a NullPointerException.
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            InterstitialAd ad = fragment.interstitialAd;
            // The ad is assigned only at the end of MainFragment.onViewCreated, so a null here
            // throws Kotlin's UninitializedPropertyAccessException.
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            InterstitialAds.showThenRun(ad, new OpenAddEditAction(fragment));
            return;
        }
        InterstitialAd ad = fragment.interstitialAd;
        if (ad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        InterstitialAds.showThenRun(ad, new OpenSettingsAction(fragment));
    }

    public ClickListener(int action, MainFragment fragment, Object adapter) {
        this.action = action;
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
