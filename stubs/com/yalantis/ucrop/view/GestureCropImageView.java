// Stand-in for uCrop's GestureCropImageView (uCrop is not served here): shows the picked image,
// drags and rotates it under the crop rectangle, and writes the part inside the rectangle (or
// inside a drawn path or a shape) to the output uri as PNG.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

import cropview.TransformView;
import touch.CropCallback;

public class GestureCropImageView extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Path cropPath = new Path();
    private Bitmap bitmap;
    private Uri outputUri;
    private float targetAspectRatio;
    private float angle;
    private float lastX;
    private float lastY;
    private Consumer<Float> aspectRatioListener;
    private TransformView.TransformListener transformListener;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    void setOnAspectRatioChanged(Consumer<Float> listener) {
        aspectRatioListener = listener;
    }

    public void setTransformImageListener(TransformView.TransformListener listener) {
        transformListener = listener;
    }

    /** Loads the image to crop; the result is written to [output]. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        outputUri = output;
        try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + input);
        setImageBitmap(bitmap);
        post(this::fitImage);
    }

    private void fitImage() {
        fitImage(cropTarget());
    }

    /** The crop rectangle, or the whole view before one is set. */
    private RectF cropTarget() {
        return cropRect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : cropRect;
    }

    /** Scales the image to cover [target] at its angle and centres it there, as uCrop wraps the crop bounds. */
    private void fitImage(RectF target) {
        if (bitmap == null || getWidth() == 0) return;
        double radians = Math.toRadians(angle);
        float cos = (float) Math.abs(Math.cos(radians));
        float sin = (float) Math.abs(Math.sin(radians));
        float scale = Math.max((target.width() * cos + target.height() * sin) / bitmap.getWidth(),
                (target.width() * sin + target.height() * cos) / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(target.centerX() - bitmap.getWidth() * scale / 2f,
                target.centerY() - bitmap.getHeight() * scale / 2f);
        imageMatrix.postRotate(angle, target.centerX(), target.centerY());
        setImageMatrix(imageMatrix);
    }

    /** A ratio of 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        float r = ratio > 0 || bitmap == null ? ratio : (float) bitmap.getWidth() / bitmap.getHeight();
        if (aspectRatioListener != null) aspectRatioListener.accept(r);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        fitImage();
    }

    /** A path drawn by hand, in view coordinates; an empty path crops the rectangle. */
    public void setCropPath(Path path) {
        cropPath.reset();
        if (path != null) cropPath.set(path);
    }

    /** A shape, in view coordinates; the image is fitted to cover the shape's bounds. */
    public void setShapeCrop(Path path) {
        setCropPath(path);
        RectF bounds = new RectF();
        cropPath.computeBounds(bounds, true);
        if (!bounds.isEmpty()) fitImage(bounds);
    }

    /** Moves the image by the given distance. */
    public void g(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    public void postRotate(float deltaAngle) {
        if (transformListener != null && deltaAngle != 0 && angle == 0) transformListener.onRotationStarted();
        angle += deltaAngle;
        RectF target = cropTarget();
        imageMatrix.postRotate(deltaAngle, target.centerX(), target.centerY());
        setImageMatrix(imageMatrix);
        if (transformListener != null) transformListener.onAngleChanged(angle);
    }

    public float getCurrentAngle() {
        return angle;
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /** Fits the image again when it no longer covers the crop rectangle (after a rotation, say). */
    public void setImageToWrapCropBounds(boolean animate) {
        RectF target = cropTarget();
        Matrix inverse = new Matrix();
        float[] corners = {target.left, target.top, target.right, target.top,
                target.right, target.bottom, target.left, target.bottom};
        if (bitmap != null && imageMatrix.invert(inverse)) {
            inverse.mapPoints(corners);
            for (int i = 0; i < corners.length; i += 2) {
                if (corners[i] < -0.5f || corners[i] > bitmap.getWidth() + 0.5f
                        || corners[i + 1] < -0.5f || corners[i + 1] > bitmap.getHeight() + 0.5f) {
                    fitImage(target);
                    break;
                }
            }
        }
        if (transformListener != null) transformListener.onRotationEnded();
        invalidate();
    }

    /** This stand-in runs no animations. */
    public void cancelAllAnimations() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                g(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Writes the image under the crop rectangle (clipped to the crop path, if one is set). */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, CropCallback callback) {
        try {
            if (bitmap == null || outputUri == null) throw new IllegalStateException("No image to crop");
            RectF rect = new RectF(cropTarget());
            if (!cropPath.isEmpty()) {
                cropPath.computeBounds(rect, true);
            }
            // The output keeps the image's pixel density: one view pixel is 1/scale image pixels.
            float[] values = new float[9];
            imageMatrix.getValues(values);
            float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
            if (scale <= 0) scale = 1;
            int width = Math.max(1, Math.round(rect.width() / scale));
            int height = Math.max(1, Math.round(rect.height() / scale));
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.scale(1 / scale, 1 / scale);
            canvas.translate(-rect.left, -rect.top);
            if (!cropPath.isEmpty()) canvas.clipPath(cropPath);
            canvas.drawBitmap(bitmap, imageMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream os = getContext().getContentResolver().openOutputStream(outputUri)) {
                out.compress(format, quality, os);
            }
            callback.onCropComplete(outputUri);
        } catch (Exception e) {
            callback.onCropError(e);
        }
    }
}
