package component;

/** Something that holds an Android Context. */
public interface ContextAware {
}
