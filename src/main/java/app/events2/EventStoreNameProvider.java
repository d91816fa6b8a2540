/*
 * Supplies a fixed string as the event store name, with one shared instance kept in Holder.
 */
package app.events2;

import inject.InstanceProvider;

public final class EventStoreNameProvider implements InstanceProvider {

    public static final class Holder {

        public static final EventStoreNameProvider INSTANCE = new EventStoreNameProvider();
    }

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
}
