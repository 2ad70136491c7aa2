package h.o.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's Intrinsics under the name that the app's Java classes call it by.
 */
public final class i_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void i() {
        Intrinsics.throwNpe();
    }
}
