/*
 * Keeps a UCropView for the CropViewCallbacks interface and declares no methods of its own.
 */
package app.ui.crop;

import com.yalantis.ucrop.view.UCropView;

import touch.CropViewCallbacks;

public final class CropViewBinder implements CropViewCallbacks {
    public final UCropView cropView;

    public CropViewBinder(UCropView uCropView) {
        this.cropView = uCropView;
    }
}
