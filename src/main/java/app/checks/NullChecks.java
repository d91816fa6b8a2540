/*
 * Gives Java code named entry points to Kotlin's Intrinsics checks. Each method passes its
 * arguments straight on, so the behavior and messages are those of the Kotlin runtime. Several
 * names share one check and can be used interchangeably.
 */
package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** The null checks and helpers compiled Kotlin code calls, under the names the Java sources use. */
public final class NullChecks {
    private NullChecks() {
    }

    /** A non-null parameter was passed null: throws NullPointerException naming it. */
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Performs the same check as checkParameterNotNull under another name, as checkParamNotNull
     * does.
     */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParamNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A platform call returned null where a value was expected: throws NullPointerException. */
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * These two perform the same expression check as the method above.
     */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Throws UninitializedPropertyAccessException naming the property.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal; otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    /** [first] and [second] as text, "null" for null. */
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
