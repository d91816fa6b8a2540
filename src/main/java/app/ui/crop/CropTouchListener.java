/*
 * Relays touch-path callbacks to the object in the UCropView's field a. A drawn path becomes its
 * crop path, moveTo coordinates go to its method g, and raw motion events go to its onTouchEvent
 * unchanged.
 */
package app.ui.crop;

import android.graphics.Path;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.UCropView;

import touch.TouchPathListener;

public final class CropTouchListener implements TouchPathListener {
    public final UCropView cropView;

    public CropTouchListener(UCropView uCropView) {
        this.cropView = uCropView;
    }

    @Override
    public final void drawPath(Path path) {
        this.cropView.a.setCropPath(path);
    }

    @Override
    public final void moveTo(float f2, float f3) {
        // The x and y coordinates are passed through in the same order, with no scaling or offset.
        this.cropView.a.g(f2, f3);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        this.cropView.a.onTouchEvent(motionEvent);
    }
}
