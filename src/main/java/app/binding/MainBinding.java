/*
 * Holds the main screen's floating action button, list and top toolbar as fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding {
    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    public final Toolbar topAppbarToolbar;

    /**
     * Receives views of the whole main layout, including the root, image, app bar and title, but
     * keeps only the button, list and toolbar.
     */
    public MainBinding(CoordinatorLayout rootView, ImageView contentImage, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, FloatingActionButton fab, RecyclerView recyclerView, Toolbar topAppbarToolbar, TextView titleTextView) {
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.topAppbarToolbar = topAppbarToolbar;
    }

}
