/*
 * Declares the data-binding contract for a row with one title TextView and a bindable SectionItem.
 * SectionItemBindingImpl supplies setItem and writes the item's title into the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.data.model.SectionItem;

public abstract class SectionItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView titleText;

  @Bindable
  public SectionItem mItem;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SectionItemBinding(Object _bindingComponent, View _root, TextView titleText) {
    // The 0 tells ViewDataBinding there are no observable local fields, matching
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable SectionItem item);
}
