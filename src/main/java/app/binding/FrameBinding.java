/*
 * Wraps one FrameLayout so callers can reach it as the frame field.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FrameBinding {
    public final FrameLayout frame;

    public FrameBinding(FrameLayout frameLayout) {
        this.frame = frameLayout;
    }
}
