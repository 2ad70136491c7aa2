/*
 * Shows a list of Day items in a RecyclerView. onCreateViewHolder inflates item_day, looks up its
 * four child views, packs them into an ItemDayBinding and wraps that in a DayViewHolder carrying
 * the click callback. onBindViewHolder fills the title, a day-month label and the description. It
 * also picks a card background from the description and installs a DayClickListener for the row's
 * Day. DayDiffCallback decides which rows change when a new list is submitted.
 */
package app.day.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvovo.dayreminder.R;

import androidx.recyclerview.widget.ListAdapter;

import app.binding.ItemDayBinding;
import app.model.Day;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DayAdapter extends ListAdapter
{
    /**
     * Passed to every holder created here. DayClickListener invokes it with the clicked row's Day.
     */
    public final Function1<Day, Unit> onItemClick;
    
    public DayAdapter(final Function1<? super Day, Unit> onClick) {
        // Rows are compared with Day equality when a new list arrives.
        super(new DayDiffCallback());
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onItemClick = (Function1<Day, Unit>)onClick;
    }
    
    @Override
    public DayViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        // missingId follows the id being looked up, so the exception below names the first view
        // that is missing.
        int missingId = R.id.date;
        final TextView date = view.findViewById(R.id.date);
        if (date != null) {
            missingId = R.id.description;
            final TextView description = view.findViewById(R.id.description);
            if (description != null) {
                missingId = R.id.mainLinearLayout;
                final LinearLayout mainLinearLayout = view.findViewById(R.id.mainLinearLayout);
                if (mainLinearLayout != null) {
                    missingId = R.id.title;
                    final TextView title = view.findViewById(R.id.title);
                    if (title != null) {
                        final ItemDayBinding itemDayBinding = new ItemDayBinding((CardView)view, date, description, mainLinearLayout, title);
                        Intrinsics.checkNotNullExpressionValue(itemDayBinding, "ItemDayBinding.inflate(L\u2026.context), parent, false)");
                        return new DayViewHolder(itemDayBinding, this.onItemClick);
                    }
                }
            }
        }
        // Reached when any lookup above returned null. The message carries the resource name of
        // the first view that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DayViewHolder dayViewHolder = (DayViewHolder) holder;
        Intrinsics.checkNotNullParameter(dayViewHolder, "holder");
        final Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        final Day day = (Day) item;
        Intrinsics.checkNotNullParameter(day, "day");
        // A fresh listener is set on each bind because holders are recycled across positions. Each
        // listener captures the Day for this position.
        dayViewHolder.itemView.setOnClickListener(new DayClickListener(dayViewHolder, day));
        final TextView title = dayViewHolder.binding.title;
        Intrinsics.checkNotNullExpressionValue(title, "itemBinding.title");
        title.setText(day.title);
        final TextView date = dayViewHolder.binding.date;
        Intrinsics.checkNotNullExpressionValue(date, "itemBinding.date");
        final Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
        // Start from the first day so that short months do not roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // day.month is treated as 1-based and Calendar.MONTH as 0-based, so month 3 becomes
        // Calendar.MONTH 2.
        calendar.set(Calendar.MONTH, day.month - 1);
        // "MMMM" gives the full month name in the default locale, so month 3 yields "March" in
        // English.
        final String monthName = new SimpleDateFormat("MMMM").format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(monthName, "SimpleDateFormat(\"MMMM\").format(c.time)");
        // With day 5 and month 3 this shows "5-March".
        date.setText(day.day + "-" + monthName);
        final TextView description = dayViewHolder.binding.description;
        Intrinsics.checkNotNullExpressionValue(description, "itemBinding.description");
        description.setText(day.description);
        final View itemView = dayViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        final int background;
        // The description is compared with localized string resources: the birthday text gives
        // blue and the married-day text gives red. Any other value, including null, falls through
        // to green.
        if (Intrinsics.areEqual(day.description, itemView.getContext().getString(R.string.birthday))) {
            background = R.drawable.card_day_blue_gradient;
        } else {
            final View itemView2 = dayViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
            background = Intrinsics.areEqual(day.description, itemView2.getContext().getString(R.string.marriedDay)) ? R.drawable.card_day_red_gradient : R.drawable.card_day_green_gradient;
        }
        dayViewHolder.binding.mainLinearLayout.setBackgroundResource(background);
    }
}
