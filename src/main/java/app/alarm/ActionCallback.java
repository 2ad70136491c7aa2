package app.alarm;

/**
 * Each call to onAdClosed() runs the callback given at construction.
 */
public final class ActionCallback extends com.google.android.gms.ads.AdListener {
    public final kotlin.jvm.functions.Function0 callback;

    public ActionCallback(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        this.callback.invoke();
    }

}
