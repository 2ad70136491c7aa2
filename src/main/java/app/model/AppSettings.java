/*
 * Holds the notification switch, notification hour and day-list sort order as nullable boxed
 * values, so null can stand for a setting with no value. Equality, hash and text form all come
 * from these three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    public Boolean notificationActive;
    public Integer notificationHour;
    public SortType daySortType;

    public AppSettings(Boolean notificationActive, Integer notificationHour, SortType daySortType) {
        this.notificationActive = notificationActive;
        this.notificationHour = notificationHour;
        this.daySortType = daySortType;
    }

    // Defaults constructor: every setting starts unset, whatever is passed in
    public AppSettings(Boolean notificationActive, Integer notificationHour, SortType daySortType, int mask) {
        this.notificationActive = null;
        this.notificationHour = null;
        this.daySortType = null;
    }

    /**
     * Delegates to the four-argument constructor, which ignores its arguments, so a new instance
     * has all three settings null.
     */
    public AppSettings() {
        this(null, null, null, 7);
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal, so two
     * fresh instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppSettings) {
                AppSettings appSettings = (AppSettings) obj;
                return Intrinsics.areEqual(this.notificationActive, appSettings.notificationActive) && Intrinsics.areEqual(this.notificationHour, appSettings.notificationHour) && Intrinsics.areEqual(this.daySortType, appSettings.daySortType);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31 and counts null as 0, so a fresh instance
        // hashes to (0*31+0)*31+0 = 0, in line with equals.
        Boolean notificationActive = this.notificationActive;
        int result = ((notificationActive != null ? notificationActive.hashCode() : 0) * 31);
        Integer notificationHour = this.notificationHour;
        int combined = (result + (notificationHour != null ? notificationHour.hashCode() : 0)) * 31;
        SortType daySortType = this.daySortType;
        return combined + (daySortType != null ? daySortType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For a fresh instance this gives AppSettings(notificationActive=null,
        // notificationHour=null, daySortType=null).
        StringBuilder builder = new StringBuilder("AppSettings(notificationActive=");
        builder.append(this.notificationActive);
        builder.append(", notificationHour=");
        builder.append(this.notificationHour);
        builder.append(", daySortType=");
        builder.append(this.daySortType);
        builder.append(")");
        return builder.toString();
    }
}
