/*
 * No-argument callback that navigates from the main fragment to the settings activity through the
 * navigation graph, with no arguments or options.
 */
package app.ui.action;

import com.elvovo.dayreminder.R;
import com.elvovo.dayreminder.ui.fragment.MainFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainFragment fragment;

    public OpenSettingsAction(MainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        // findNavController finds the controller hosting this fragment. navigate throws if the
        // action id is not in its graph.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_mainFragment_to_settingsActivity, null, null);
        return Unit.INSTANCE;
    }
}
