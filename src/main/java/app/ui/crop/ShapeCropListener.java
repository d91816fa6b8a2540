/*
 * Handles touch paths for shape cropping: only drawPath has an effect, setting the given path as
 * the shape crop on the object in the UCropView's field a.
 */
package app.ui.crop;

import android.graphics.Path;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.view.UCropView;

import touch.TouchPathListener;

public final class ShapeCropListener implements TouchPathListener {
    public final UCropView cropView;

    public ShapeCropListener(UCropView uCropView) {
        this.cropView = uCropView;
    }

    @Override
    public final void drawPath(@NonNull Path path) {
        this.cropView.a.setShapeCrop(path);
    }

    @Override
    public final void moveTo(float f2, float f3) {
    }

    @Override
    public final void onTouchEvent(@NonNull MotionEvent motionEvent) {
    }
}
