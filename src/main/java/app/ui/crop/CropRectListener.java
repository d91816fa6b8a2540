/*
 * Applies a crop rectangle by passing it unchanged to setCropRect on the object in the UCropView's
 * field a.
 */
package app.ui.crop;

import android.graphics.RectF;

import com.yalantis.ucrop.view.UCropView;

import touch.CropRectCallback;

public final class CropRectListener implements CropRectCallback {
    public final UCropView cropView;

    public CropRectListener(UCropView uCropView) {
        this.cropView = uCropView;
    }

    public final void applyCropRect(RectF rectF) {
        this.cropView.a.setCropRect(rectF);
    }
}
