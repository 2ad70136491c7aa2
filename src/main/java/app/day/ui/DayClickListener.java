/*
 * Click listener that hands the Day captured at bind time to the holder's onItemClick callback, so
 * each click reports that row's item.
 */
package app.day.ui;

import android.view.View;

import app.model.Day;

public final class DayClickListener implements View.OnClickListener {
    public final DayViewHolder holder;
    public final Day day;

    public DayClickListener(DayViewHolder holder, Day day) {
        this.holder = holder;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        holder.onItemClick.invoke(day);
    }

}
