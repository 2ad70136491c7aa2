/*
 * Item callback used by DayAdapter's ListAdapter. Both checks compare two Day objects with
 * Intrinsics.areEqual, which calls equals, so they always give the same answer.
 */
package app.day.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.model.Day;

import kotlin.jvm.internal.Intrinsics;

public final class DayDiffCallback extends DiffUtil.ItemCallback
{
    @Override
    public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        final Day oldDay = (Day) oldItem;
        final Day newDay = (Day) newItem;
        Intrinsics.checkNotNullParameter(oldDay, "oldItem");
        Intrinsics.checkNotNullParameter(newDay, "newItem");
        // Because identity is tested with full equality, a Day whose equals result changes is
        // treated as a removed item plus an inserted one, not as an item whose contents changed.
        return Intrinsics.areEqual(oldDay, newDay);
    }
    
    @Override
    public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final Day oldDay = (Day) oldItem;
        final Day newDay = (Day) newItem;
        Intrinsics.checkNotNullParameter(oldDay, "oldItem");
        Intrinsics.checkNotNullParameter(newDay, "newItem");
        return Intrinsics.areEqual(oldDay, newDay);
    }
}
