// Stand-in for uCrop's OverlayView (uCrop is not served here): the crop rectangle over the image,
// at the target aspect ratio, dimming what lies outside; with the ratio not kept, its corners can
// be dragged.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import touch.CropRectCallback;

public class OverlayView extends View {
    private static final float PADDING_FRACTION = 0.05f;
    private static final float TOUCH_SLOP_DP = 24f;

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float targetAspectRatio;
    private boolean keepAspectRatio = true;
    private CropRectCallback listener;
    private int dragCorner = -1;

    public OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOverlayViewChangeListener(CropRectCallback callback) {
        listener = callback;
    }

    public RectF getCropViewRect() {
        return cropRect;
    }

    /** A ratio of 0 or less fills the padded view. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutCropRect();
    }

    public void setKeepAspectRatio(boolean keep) {
        keepAspectRatio = keep;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCropRect();
    }

    private void layoutCropRect() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float padX = w * PADDING_FRACTION;
        float padY = h * PADDING_FRACTION;
        float availW = w - 2 * padX;
        float availH = h - 2 * padY;
        float cw = availW;
        float ch = availH;
        if (targetAspectRatio > 0) {
            if (availW / availH > targetAspectRatio) {
                cw = availH * targetAspectRatio;
            } else {
                ch = availW / targetAspectRatio;
            }
        }
        cropRect.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
        notifyRect();
    }

    private void notifyRect() {
        if (listener != null) listener.applyCropRect(new RectF(cropRect));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only the dimmed surround and the frame, whereas uCrop's overlay draws a crop grid
        // inside the rectangle by default.
        if (cropRect.isEmpty()) return;
        canvas.save();
        clip.reset();
        clip.addRect(cropRect, Path.Direction.CW);
        canvas.clipPath(clip, Region.Op.DIFFERENCE);
        canvas.drawColor(0x8C000000);
        canvas.restore();
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the four corners can be dragged, and the rectangle only has to stay at least one
        // pixel wide and high; uCrop's free-style overlay also moves the whole rectangle when it
        // is dragged from inside and keeps a minimum size.
        if (keepAspectRatio || cropRect.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) return false;
                if (dragCorner == 0 || dragCorner == 3) cropRect.left = Math.min(x, cropRect.right - 1);
                else cropRect.right = Math.max(x, cropRect.left + 1);
                if (dragCorner == 0 || dragCorner == 1) cropRect.top = Math.min(y, cropRect.bottom - 1);
                else cropRect.bottom = Math.max(y, cropRect.top + 1);
                cropRect.intersect(0, 0, getWidth(), getHeight());
                notifyRect();
                return true;
            default:
                dragCorner = -1;
                return false;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 when no corner is near. */
    private int cornerAt(float x, float y) {
        float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) < slop) return i;
        }
        return -1;
    }
}
