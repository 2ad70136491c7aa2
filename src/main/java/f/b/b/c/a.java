package f.b.b.c;

import com.google.android.gms.ads.InterstitialAd;

import app.alarm.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's helpers for the interstitial ad and for optional settings.
 */
public final class a {
    /**
     * Shows the ad when it has loaded and runs the action once it is closed; otherwise runs the
     * action at once.
     */
    public static void m(InterstitialAd ad, Function0<Unit> action) {
        if (ad.isLoaded()) {
            ad.setAdListener(new ActionCallback(action));
            ad.show();
        } else {
            action.invoke();
        }
    }

    /**
     * Whether a setting holds a value.
     */
    public static boolean L(Object value) {
        return value != null;
    }
}
