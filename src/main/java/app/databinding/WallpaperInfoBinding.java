/*
 * Data binding for a wallpaper info card that, on a full rebind, sets its ratio image's aspect
 * ratio from the screen ratio. After construction dirtyFlags only gets bit 0x2, from
 * invalidateAll, and executeBindings acts on that bit alone. Nothing is observed, so onFieldChange
 * never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.data.model.Wallpaper;

import app.checks.Preconditions;
import app.util.ScreenUtils;

public final class WallpaperInfoBinding extends RatioImageDataBinding {

    /**
     * Ids of the tag image, value layout and value text mapped to slots 2 to 4; slot 0 is the root
     * CardView and slot 1 the ratio image.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tagIV, 2);
        sparseIntArray.put(R.id.valueLayout, 3);
        sparseIntArray.put(R.id.valueTV, 4);
    }

    public WallpaperInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Receives the views found by mapBindings, indexed as in viewIdMap.
    private WallpaperInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass gets slot 1 as the ratio image, 2 as the tag image, 3 as the value frame
        // and 4 as the value text.
        super(bindingComponent, root, (RatioImageView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3],
                (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.ratioImage.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean z = true;
        // 8 is the wallpaper variable id; returning true tells the caller the id was handled, and
        // any other id returns false.
        if (8 == variableId) {
            // The wallpaper variable is accepted but not stored.
            Wallpaper wallpaper = (Wallpaper) value;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        RatioImageView imageView;
        float screenRatio;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2) != 0) {
            imageView = this.ratioImage;
            screenRatio = ScreenUtils.INSTANCE.getScreenRatio(getRoot().getContext());
            Preconditions.checkNotNull(imageView, "ratioImageView");
            // Zero or negative ratios are skipped, leaving the image with the ratio it already
            // had; for example 0.5 is applied and 0 is not.
            if (screenRatio > 0.0f) {
                imageView.setRatio(screenRatio);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    /**
     * Empty body, so a refresh request does no binding work here.
     */
    @Override
    public final void refreshBindings() {
    }
}
