/*
 * Hands SchemaManager.SCHEMA_VERSION to injection, with a single shared instance kept in Holder.
 */
package app.events2;

import inject.InstanceProvider;

public final class SchemaVersionProvider implements InstanceProvider {

    public static final class Holder {

        public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
    }

    @Override
    public Object get() {
        return SchemaManager.SCHEMA_VERSION;
    }
}
