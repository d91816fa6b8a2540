/*
 * Serves two roles, chosen by how it is used. As a listener-set event it dispatches player
 * callbacks chosen by kind. As a store function it runs a fixed sequence of SQL on a database. The
 * three Object fields are cast only in apply.
 */
package app.events2;

import android.database.sqlite.SQLiteDatabase;

import app.detail.MultiCallbackListener;

import com.google.android.exoplayer2.util.ListenerSet;

import player.PlayerEvents;

import java.util.Objects;

public final class DatabaseRunnable implements MessageStore.Function, ListenerSet.Event {
    public final Object initSql;
    public final Object selectSql;
    public final Object store;
    public final int kind;

    public DatabaseRunnable(Object store, Object initSql, Object selectSql, int kind) {
        this.kind = kind;
        this.store = store;
        this.initSql = initSql;
        this.selectSql = selectSql;
    }

    /**
     * Kind 1 fires three format callbacks in order, and kind 2 fires the release callback. Every
     * other kind, 0 included, fires the first-frame callback.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            default:
                ((PlayerEvents)obj).onRenderedFirstFrame();
                break;

            case 1:
                ((PlayerEvents)obj).onFormatChanged();
                ((PlayerEvents)obj).onFormatReused();
                ((PlayerEvents)obj).onDecoderFormatChanged();
                break;

            case 2:
                ((PlayerEvents)obj).onPlayerReleased();
                break;
        }
    }

    /**
     * Runs initSql as a compiled statement first. The select's cursor then goes to a
     * MultiCallbackListener in mode 3 through tryWithCursor. Finally every event with 16 or more
     * attempts is deleted, after the select, so the select still sees those rows. requireNonNull
     * fails before any SQL runs.
     */
    @Override
    public Object apply(Object object) {
        MessageStore messageStore = (MessageStore)this.store;
        String initStatement = (String)this.initSql;
        String selectQuery = (String)this.selectSql;
        SQLiteDatabase database = (SQLiteDatabase)object;
        Objects.requireNonNull(messageStore);
        database.compileStatement(initStatement).execute();
        MessageStore.tryWithCursor(database.rawQuery(selectQuery, null), new MultiCallbackListener(messageStore, 3));
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
