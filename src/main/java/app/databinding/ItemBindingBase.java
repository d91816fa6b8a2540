/*
 * Abstract data-binding base for an item made of a FrameLayout and two text views. It carries a
 * bindable item of type CoinsCenterViewModel, whose setter each subclass must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {

  public static final int revision = 0;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public CoinsCenterViewModel item;

  @NonNull
  public final TextView titleText;

  public ItemBindingBase(Object _bindingComponent, View _root, FrameLayout root, TextView subtitleText,
      TextView titleText) {
    // The 2 is the count of observable local fields for which the ViewDataBinding base reserves
    // listener slots.
    super(_bindingComponent, _root, 2);
    this.root = root;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable CoinsCenterViewModel item);
}
