package app.day.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Day;

import h.o.b.i_2;

/**
 * Both checks compare whole Day values for equality, so a row counts as the same item only when
 * every compared field matches.
 */
public final class DayDiffCallback extends DiffUtil.ItemCallback
{
    @Override
    public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final Day day = (Day) oldItem;
        final Day day2 = (Day) newItem;
        i_2.e(day, "oldItem");
        i_2.e(day2, "newItem");
        return i_2.a(day, day2);
    }
    
    @Override
    public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final Day day = (Day) oldItem;
        final Day day2 = (Day) newItem;
        i_2.e(day, "oldItem");
        i_2.e(day2, "newItem");
        return i_2.a(day, day2);
    }
}
