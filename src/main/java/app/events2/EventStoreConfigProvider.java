/*
 * Supplies the shared EventStoreConfig.DEFAULT through a single instance in Holder. If that
 * default is null, it throws NullPointerException instead of returning null.
 */
package app.events2;

import java.util.Objects;

import inject.InstanceProvider;

public final class EventStoreConfigProvider implements InstanceProvider {

    public static final class Holder {

        public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(EventStoreConfig.DEFAULT, "Cannot return null from a non-@Nullable @Provides method");
    }
}
