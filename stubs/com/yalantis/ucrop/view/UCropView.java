// Stand-in for uCrop's UCropView (uCrop is not served here): the crop image view with the crop
// rectangle overlay above it; the overlay's rectangle is handed to the image view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.crop.CropRectListener;

public class UCropView extends FrameLayout {
    /** The crop image view (its name as the app's code reads it). */
    public final GestureCropImageView a;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to FrameLayout, whereas uCrop's view also reads its crop
        // attributes from them to set up the overlay and the image view.
        super(context, attrs, defStyleAttr);
        a = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView.setOverlayViewChangeListener(new CropRectListener(this));
        a.setOnAspectRatioChanged(overlayView::setTargetAspectRatio);
    }

    public GestureCropImageView getCropImageView() {
        return a;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
