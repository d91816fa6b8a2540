package ebml;

/**
 * The element reader type EbmlReader implements. ExoPlayer's own EbmlReader interface is package
 * private, so it cannot be implemented here; no member of this type is called.
 */
public interface ElementReader {
}
