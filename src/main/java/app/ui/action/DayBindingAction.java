/*
 * One-argument callback that copies a Day into the add/edit form: the title, a dd/MM date string
 * and the description.
 */
package app.ui.action;

import com.elvovo.dayreminder.ui.fragment.AddEditFragment;

import app.binding.AddEditBinding;
import app.model.Day;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class DayBindingAction extends Lambda<Unit> implements Function1<Day, Unit> {
    public final AddEditFragmentAction parent;

    public DayBindingAction(AddEditFragmentAction parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Unit invoke(Day day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // The fragment is reached through the parent action; requireNonNull throws if it is null.
        AddEditFragment fragment = this.parent.fragment;
        Objects.requireNonNull(fragment);
        // Day and month padded to two digits for the dd/MM date field
        String dayText = day.day < 10 ? "0" + String.valueOf(day.day) : String.valueOf(day.day);
        String monthText = day.month < 10 ? "0" + String.valueOf(day.month) : String.valueOf(day.month);
        // The binding must still exist when the callback runs, or checkNotNull throws.
        AddEditBinding addEditBinding = fragment.binding;
        Intrinsics.checkNotNull(addEditBinding);
        addEditBinding.titleInput.setText(day.title);
        // Day 5 and month 11 give 05/11; day 12 and month 3 give 12/03.
        addEditBinding.dateInput.setText(dayText + "/" + monthText);
        addEditBinding.descriptionInput.setText(day.description);
        return Unit.INSTANCE;
    }
}
