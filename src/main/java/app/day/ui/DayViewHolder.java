/*
 * Holds one row's ItemDayBinding, whose root becomes the item view, and the click callback that
 * DayClickListener invokes. DayAdapter creates each holder in onCreateViewHolder and reads the
 * binding's views in onBindViewHolder.
 */
package app.day.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDayBinding;
import app.model.Day;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DayViewHolder extends RecyclerView.ViewHolder {

    public final ItemDayBinding binding;
    public final Function1<Day, Unit> onItemClick;

    public DayViewHolder(ItemDayBinding itemBinding,
                         Function1<? super Day, Unit> onClick) {
        // super() must come first, so itemBinding.root is read before the null check below.
        super(itemBinding.root);
        Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.binding = itemBinding;
        this.onItemClick = (Function1<Day, Unit>) onClick;
    }
}
