package com.elvovo.dayreminder.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import app.ui.action.OpenAddEditAction;
import app.ui.action.OpenSettingsAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for two buttons, chosen by action code; any code other than 0 or 1 throws on
 * click.
 */
public final class ClickListener implements View.OnClickListener {
    // 0: settings navigation button, 1: add button
    public final int action;
    /**
     * Typed as Object; onClick casts it to MainFragment, so it must be one.
     */
    public final Object fragment;
    public final Object adapter;

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // Add button: opens the add/edit screen through the ad helper.
            MainFragment mainFragment = (MainFragment) fragment;
            InterstitialAd ad = mainFragment.interstitialAd;
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            InterstitialAds.showThenRun(ad, new OpenAddEditAction(mainFragment));
            return;
        }
        // Settings navigation button.
        MainFragment mainFragment = (MainFragment) fragment;
        InterstitialAd ad = mainFragment.interstitialAd;
        if (ad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        InterstitialAds.showThenRun(ad, new OpenSettingsAction(mainFragment));
    }

    public ClickListener(int action, Object fragment, Object adapter) {
        this.action = action;
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
