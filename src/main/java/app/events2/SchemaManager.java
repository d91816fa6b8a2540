/*
 * Holds only the schema version constant, and the private constructor keeps the class from being
 * created.
 */
package app.events2;

/** The event database's schema. */
public final class SchemaManager {
    /** Version of the event database schema. */
    public static final int SCHEMA_VERSION = 5;

    private SchemaManager() {
    }
}
