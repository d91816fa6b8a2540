/*
 * Data binding for the mystery gift item. It maps the layout's views into slots, passes three of
 * them to the base class and keeps the RatioLinearLayout root itself. Rebinds are driven by
 * mDirtyFlags, which is set under the object lock and read and cleared by executeBindings. That
 * pass sizes the root to the screen ratio.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ScreenUtils;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioLinearLayout;

public final class MysteryGiftBinding extends MysteryGiftBindingBase {

  // bit 0 (0x1): full rebind requested
  public long mDirtyFlags = -1;
  /**
   * Maps each view id to its slot in the bindings array: ivMysteryGift to 1, tvMysteryTitle to 2,
   * btnMysteryVerify to 3. Slot 0 is cast to the root layout below.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.ivMysteryGift, 1);
    viewIdMap.put(R.id.tvMysteryTitle, 2);
    viewIdMap.put(R.id.btnMysteryVerify, 3);
  }

  @NonNull
  public final RatioLinearLayout ratioLayout;

  public MysteryGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
        root, 4, null, viewIdMap));
  }

  private MysteryGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots follow the map above: slot 3 becomes btnVerify, slot 1 giftImage and slot 2 titleText.
    super(bindingComponent, root, (AppCompatTextView) bindings[3],
        (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);

    this.ratioLayout = (RatioLinearLayout) bindings[0];
    this.ratioLayout.setTag(null);
    setRootTag(root);
    // Called last, so the first bind is requested only once every field has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly the full-rebind bit. The initial value -1 also has that bit set, so the
        // first executeBindings applies the ratio either way.
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot and clearing it under the lock means a flag set while binding runs is kept
    // for the next pass rather than lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

                RatioLinearLayout ratioLayout = this.ratioLayout;
                float ratio = ScreenUtils.INSTANCE.getScreenRatio(getRoot().getContext());
                // only a positive ratio is applied
                if (ratio > 0.0F) {
                    ratioLayout.setRatio(ratio);
                }
    }
  }
}
