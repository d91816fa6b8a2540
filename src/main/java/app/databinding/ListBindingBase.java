/*
 * Abstract data-binding base for a screen with a title text and a RecyclerView. It is bound to a
 * FeedViewModel through the abstract setState.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedViewModel;

public abstract class ListBindingBase extends ViewDataBinding {

  public static final int revision = 0;

  @NonNull
  public final RecyclerView recyclerList;

  @Bindable
  public FeedViewModel state;

  @NonNull
  public final TextView titleText;

  public ListBindingBase(Object _bindingComponent, View _root, TextView titleText,
      RecyclerView recyclerList) {
    // Reserves three observable local field slots in the ViewDataBinding base.
    super(_bindingComponent, _root, 3);
    this.titleText = titleText;
    this.recyclerList = recyclerList;
  }

  public abstract void setState(@Nullable FeedViewModel state);

}
