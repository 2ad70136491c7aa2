package app.day.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDayBinding;
import app.model.Day;

import h.k;
import h.o.a.l;
import h.o.b.i_2;

/**
 * Keeps the binding and the click callback so each bind can reach its views and forward clicks.
 */
public final class DayViewHolder extends RecyclerView.ViewHolder {

    public final ItemDayBinding binding;
    public final l<Day, k> onItemClick;

    public DayViewHolder(ItemDayBinding itemBinding,
                         l<? super Day, k> onClick) {
        // Java requires the super call first, so itemBinding.root is read before the null checks
        // below run.
        super(itemBinding.root);
        i_2.e(itemBinding, "itemBinding");
        i_2.e(onClick, "onClick");
        this.binding = itemBinding;
        this.onItemClick = (l<Day, k>) onClick;
    }
}
