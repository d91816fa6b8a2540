/*
 * Appends a value and then a text to the caller's builder, in that order, and returns nothing.
 */
package android.support.v4.media.session;

/**
 * The app's string-building helper the ad listeners call by full name.
 */
public final class a_2 {
    private a_2() {}

    /** Appends the value, then the text. */
    public static void j(Object value, StringBuilder builder, String text) {
        builder.append(value);
        builder.append(text);
    }
}
