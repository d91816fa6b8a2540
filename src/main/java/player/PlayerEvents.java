/*
 * Declares callbacks for player rendering, format and release events; implementers receive no
 * arguments.
 */
package player;

/** Listener of player events: first frame, format changes and release. */
public interface PlayerEvents {
    void onRenderedFirstFrame();

    void onFormatChanged();

    void onFormatReused();

    void onDecoderFormatChanged();

    void onPlayerReleased();
}
