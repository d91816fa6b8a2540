/*
 * Callers keep an Action and call invoke later; it returns nothing.
 */
package app.callbacks;

/** A piece of work run later, without arguments or result. */
public interface Action {
    void invoke();
}
