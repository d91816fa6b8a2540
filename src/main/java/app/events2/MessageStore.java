/*
 * Holds the store's clock and a helper that applies a Function to a cursor and returns its result,
 * closing the cursor on every exit path.
 */
package app.events2;

import android.database.Cursor;

import time.TimeSource;

/**
 * The SQLite side of the event store: work on the database and its cursors is passed in as a
 * Function.
 */
public final class MessageStore {

    /** The store's clock, for the times it records. */
    public TimeSource clock;

    /** One step of work on a database object (a database, a cursor), giving a result. */
    public interface Function {
        Object apply(Object object);
    }

    /**
     * Runs function on cursor and closes the cursor afterwards, also when function throws.
     */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            // The result is returned unchanged; an exception from apply propagates after the
            // finally block has closed the cursor.
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
