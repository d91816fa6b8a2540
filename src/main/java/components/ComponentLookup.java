/*
 * Uses raw Class, Set and Provider types, so callers cast the values they get back.
 */
package components;

import com.google.firebase.inject.Provider;

import java.util.Set;

/**
 * Looks up components by class: one value or all values of that class, directly or through
 * their providers.
 */
public interface ComponentLookup {

    Object get(Class clazz);

    Set getAll(Class clazz);

    /** Null when no provider is registered for the class. */
    Provider getProvider(Class clazz);

    Provider getAllProvider(Class clazz);
}
