/*
 * Fails fast with a NullPointerException that names the parameter; for example, a null "view"
 * gives "Parameter specified as non-null is null: view".
 */
package app.checks;

/**
 * Argument checks of the binding classes: a required value that is null fails at once, naming
 * the parameter.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
