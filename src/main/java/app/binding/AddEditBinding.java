/*
 * Holds the add/edit screen's views as fields: the collapsing toolbar, the title, date and
 * description inputs, and the save and delete buttons. DayBindingAction fills the three inputs
 * from a Day through this object.
 */
package app.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class AddEditBinding {
    public final CollapsingToolbarLayout collapsingToolbar;

    public final AutoCompleteTextView descriptionInput;

    /**
     * DayBindingAction writes the date here as dd/MM, for example 05/11.
     */
    public final TextInputEditText dateInput;

    public final TextInputEditText titleInput;

    public final FloatingActionButton saveFab;

    public final FloatingActionButton deleteFab;

    /**
     * Receives views of the whole layout but stores six of them.
     */
    public AddEditBinding(CoordinatorLayout rootView, ImageView imageView, AppBarLayout topAppBar, CollapsingToolbarLayout collapsingToolbar, AutoCompleteTextView descriptionInput, TextInputEditText dateInput, TextInputEditText titleInput, FloatingActionButton saveFab, FloatingActionButton deleteFab, Toolbar topAppbarToolbar) {
        this.collapsingToolbar = collapsingToolbar;
        this.descriptionInput = descriptionInput;
        this.dateInput = dateInput;
        this.titleInput = titleInput;
        this.saveFab = saveFab;
        this.deleteFab = deleteFab;
    }


}
