/*
 * Shows the splash layout and navigates to the main screen 1.5 seconds after its view is created.
 * The delayed navigation is posted on a main-thread handler and is cancelled when the view is
 * destroyed.
 */
package com.elvovo.dayreminder.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.elvovo.dayreminder.R;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFragment extends Fragment {
    /**
     * Pops the back stack up to and including splashFragment while navigating, so pressing back on
     * the main screen does not return to the splash.
     */
    public final Runnable navigateRunnable = new Runnable() {
        @Override
        public final void run() {
            NavHostFragment.findNavController(SplashFragment.this).navigate(R.id.action_splashFragment_to_mainFragment, null,
                    new NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build());
        }
    };

    /**
     * Bound to the main looper so the runnable runs on the UI thread, where the NavController call
     * is made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The delay is 1500 milliseconds, and the post repeats each time the view is created.
        handler.postDelayed(navigateRunnable, 1500L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again posts anew; this one's navigation must not run on a detached
        // fragment.
        handler.removeCallbacks(navigateRunnable);
    }
}
