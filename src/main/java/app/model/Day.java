/*
 * Holds one remembered day: a title, day of month, month number and description, plus a mutable
 * dayId that identifies it. Value equality ignores that id.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Day {
    /**
     * The constructor leaves this at 0, so it is assigned afterwards. equals, hashCode and
     * toString never read it, so two Days that differ only in dayId compare equal.
     */
    public int dayId;
    public final String title;
    public final int day;
    public final int month;
    public final String description;


    /**
     * Title and description must be non-null; Intrinsics throws if either is null.
     */
    public Day(String title, int day, int month, String description) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.day = day;
        this.month = month;
        this.description = description;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Day) {
                Day day = (Day) obj;
                return Intrinsics.areEqual(this.title, day.title) && this.day == day.day && this.month == day.month && Intrinsics.areEqual(this.description, day.description);
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String title = this.title;
        // Computes ((h(title)*31+day)*31+month)*31 and then adds the description's hash, using the
        // same fields in the same order as equals.
        int result = ((((((title != null ? title.hashCode() : 0) * 31) + this.day) * 31) + this.month) * 31);
        String description = this.description;
        return result + (description != null ? description.hashCode() : 0);
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Day(title=");
        builder.append(this.title);
        builder.append(", day=");
        builder.append(this.day);
        builder.append(", month=");
        builder.append(this.month);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(")");
        return builder.toString();
    }

}
