/*
 * Turns a query cursor into a TimeWindow: it takes the first column of the next row as a long and
 * pairs it with the cutoff fixed at construction.
 */
package app.events2;

import android.database.Cursor;

import metrics.TimeWindow;

public final class CursorLongMapper implements MessageStore.Function {
    public final long cutoff;

    public CursorLongMapper(long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        cursor.moveToNext();
        long start = cursor.getLong(0);
        return new TimeWindow(start, this.cutoff);
    }
}
