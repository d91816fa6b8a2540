/*
 * Joins two strings with plain concatenation; a null argument appears as the text "null".
 */
package android.support.v4.media;

/**
 * The app's small string helper called by full name.
 */
public final class f_2 {
    private f_2() {}

    /** The prefix followed by the text. */
    public static String d(String prefix, String text) {
        return prefix + text;
    }
}
