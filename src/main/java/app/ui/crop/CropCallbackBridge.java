/*
 * Holds a CropTarget for the CropStateListener interface and adds no methods of its own.
 */
package app.ui.crop;

import touch.CropStateListener;

public final class CropCallbackBridge implements CropStateListener {
    public final CropTarget target;

    public CropCallbackBridge(CropTarget cropTarget) {
        this.target = cropTarget;
    }
}
