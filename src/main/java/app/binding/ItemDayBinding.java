/*
 * Keeps a day row's card and its views found once, so the row can be filled without repeated
 * lookups. Every field is final and set only by the constructor, which checks none for null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of one row of the day list.
 */
public final class ItemDayBinding {
    public final CardView root;

    public final TextView date;

    public final TextView description;

    public final LinearLayout mainLinearLayout;

    public final TextView title;

    public ItemDayBinding(CardView root, TextView date, TextView description, LinearLayout mainLinearLayout, TextView title) {
        this.root = root;
        this.date = date;
        this.description = description;
        this.mainLinearLayout = mainLinearLayout;
        this.title = title;
    }
}
