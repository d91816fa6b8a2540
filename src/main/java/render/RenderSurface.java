/*
 * A plain holder with public fields. The copy-on-write listener list lets callers iterate it while
 * others add or remove listeners.
 */
package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A surface drawn through a texture, and the listeners told when it is released.
 */
public final class RenderSurface {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onRelease();
    }
}
