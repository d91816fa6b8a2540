package app.events2;

import inject.Provider;

public final class SchemaVersionProvider implements Provider {

    public static final class Holder {

        /**
         * The single instance is created when Holder is first loaded.
         */
        public static final SchemaVersionProvider INSTANCE = new SchemaVersionProvider();
    }

    @Override
    public Object get() {
        // Returns the schema version boxed as an Object.
        return SchemaManager.SCHEMA_VERSION;
    }
}
