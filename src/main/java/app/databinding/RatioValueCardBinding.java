/*
 * Concrete binding for the wallpaper card layout that only sizes the preview image. The
 * constructor sets bit 0x2 through invalidateAll, and the first executeBindings reads the screen
 * ratio and applies it to ratioImage. Neither setVariable nor onFieldChange sets further bits, so
 * later passes change nothing unless invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class RatioValueCardBinding extends RatioImageBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        // Untagged views take slots 2 to 4 of the 5-slot array; slot 0 is the CardView root and
        // slot 1 the tagged ratio image.
        VIEW_IDS.put(R.id.tagIV, 2);
        VIEW_IDS.put(R.id.valueLayout, 3);
        VIEW_IDS.put(R.id.valueTV, 4);
    }

    public long mDirtyFlags = -1L;
    
    public RatioValueCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private RatioValueCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.valvobex.view.RatioImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ratioImage.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        setRootTag(root);
        // runs bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRebind() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is reported as handled, and its value must be a Wallpaper or the cast throws; any
        // other id returns false.
        if (8 == variableId) {
            com.valvobex.wallpaper.data.model.Wallpaper wallpaper = (com.valvobex.wallpaper.data.model.Wallpaper) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // applies the screen aspect ratio to the preview image
            com.valvobex.view.RatioImageView ratioImageView = this.ratioImage;
            float screenRatio = ScreenUtils.INSTANCE.getScreenRatio(getRoot().getContext());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ratioImageView, "ratioImageView");
            // Only a positive ratio is applied; a result of zero leaves the view's current ratio
            // in place. The ratio is taken from the root view's Context.
            if (screenRatio > 0.0F) {
                ratioImageView.setRatio(screenRatio);
            }
        }
    }
}
