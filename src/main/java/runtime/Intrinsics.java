/*
 * Every method delegates to kotlin.jvm.internal.Intrinsics, and the short names delegate to the
 * long ones. Both spellings therefore throw the same exceptions with the same messages.
 */
package runtime;

/**
 * Kotlin's runtime checks under the short names some Java sources use (i, h, d, f, r) as well as
 * their full names; each does what kotlin.jvm.internal.Intrinsics does.
 */
public final class Intrinsics {
    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter. */
    public static void i(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue. */
    public static void h(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /** areEqual. */
    public static boolean d(Object first, Object second) {
        // areEqual treats two nulls as equal and otherwise compares with first.equals(second).
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** checkNotNull. */
    public static void f(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void r(String propertyName) {
        // This always throws UninitializedPropertyAccessException naming the property; it never
        // returns normally.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
