package app.ui.action;

import com.elvovo.dayreminder.R;
import com.elvovo.dayreminder.ui.fragment.MainFragment;

import h.k;
import h.o.b.j_2;

/**
 * Opens settings with no Bundle, so that destination receives no arguments.
 */
public final class OpenSettingsAction extends j_2 implements h.o.a.a<k> {
    public final MainFragment this$0;

    public OpenSettingsAction(MainFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public Object a() {
        e.i.b.e_2.s(this.this$0).d(R.id.action_mainFragment_to_settingsActivity, null, null);
        return k.a;
    }
}
