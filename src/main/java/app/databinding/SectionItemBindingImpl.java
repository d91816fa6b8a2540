/*
 * Carries a SectionItem's title into a TextView using dirty flags. setItem marks bit 0 and
 * invalidateAll marks bit 1, and each then requests a rebind. executeBindings takes and clears the
 * flags under the lock, then writes the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valvobex.wallpaper.data.model.SectionItem;

public final class SectionItemBindingImpl extends SectionItemBinding {
  public long dirtyFlags = -1L;

  public SectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gets one slot, and slot 0 is cast to TextView to become titleText.
    super(bindingComponent, root
        , (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 1 alone means a full refresh. It overwrites a pending bit 0 harmlessly, because
        // executeBindings masks with 0x3 and treats both bits alike.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the variable id this binding accepts, the same id setItem passes to
    // notifyPropertyChanged. Any other id returns false, meaning nothing was applied.
    if (4 == variableId) {
      setItem((com.valvobex.wallpaper.data.model.SectionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable SectionItem Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock means a setItem during binding sets
      // a fresh bit and causes another pass, instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.valvobex.wallpaper.data.model.SectionItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, itemTitle stays null and the text view is cleared.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
  /**
   * flag mapping
   *   flag 0 (0x1L): item
   *   flag 1 (0x2L): null
   * flag mapping end*/
}
