/*
 * No-argument callback that opens the add/edit fragment from the main fragment and puts the chosen
 * Day's dayId in the arguments. It builds a Bundle from an array of key/value pairs, choosing a
 * put method by each value's runtime type, then navigates with that bundle. Only one Integer pair
 * is built, so only the Integer branch runs.
 */
package app.ui.action;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import com.elvovo.dayreminder.R;
import com.elvovo.dayreminder.ui.fragment.MainFragment;

import app.model.Day;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;

public final class OpenAddEditWithDayAction extends Lambda<Unit> implements Function0<Unit> {
    public final Day day;

    public final MainFragment fragment;

    public OpenAddEditWithDayAction(MainFragment fragment, Day day) {
        super(0);
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public Unit invoke() {
        // Pass the selected day's id on to the add/edit screen
        Pair[] pairs = new Pair[1];
        // dayId is an int field boxed here, so it is never null and always takes the Integer
        // branch.
        Integer dayId = this.day.dayId;
        pairs[0] = new Pair<>("dayId", dayId);
        // The capacity equals the pair count, here 1.
        Bundle bundle = new Bundle(pairs.length);
        // Each pair is stored under its String key; a value whose type matches no branch throws
        // before navigation.
        for (int i = 0; i < pairs.length; i++) {
            Pair pair = pairs[i];
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // Checks run top to bottom and the first match wins. The boxed primitives are tested
            // before Serializable, which would also match them. A null value is stored as a null
            // String. For dayId 7 the Integer test stores int 7 under "dayId".
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                // CharSequence is tested before Parcelable, so a value that is both is stored as a
                // CharSequence.
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // For object arrays the element type picks the put method. String comes before
                // CharSequence because String arrays would also match the CharSequence test.
                Class<?> componentType = value.getClass().getComponentType();
                // getComponentType returns null only for classes that are not arrays, which cannot
                // reach this branch; the null case still throws.
                if (componentType == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    // Arrays of any other element type are rejected with an
                    // IllegalArgumentException that names the type and key.
                    String canonicalName = componentType.getCanonicalName();
                    throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + "\"");
                }
            } else if (value instanceof Serializable) {
                // Serializable is tested after the array checks, so Serializable arrays are
                // handled above.
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                // A value matching no branch makes the whole call fail before navigation.
                String canonicalName = value.getClass().getCanonicalName();
                throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + "\"");
            }
        }
        // Navigates with the filled bundle, so the add/edit fragment receives dayId in its
        // arguments.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.action_mainFragment_to_addEditFragment, bundle, null);
        return Unit.INSTANCE;
    }
}
