/*
 * Binds a layout whose root is itself a StoreListView: bind casts the root once and stores that
 * same object as both rootView and storeList.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.ui.puzzle.store.StoreListView;

public final class StoreListBinding implements ViewBinding {
  @NonNull
  public final StoreListView rootView;

  @NonNull
  public final StoreListView storeList;

  public StoreListBinding(@NonNull StoreListView rootView, @NonNull StoreListView storeList) {
    this.rootView = rootView;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException. No id lookup is needed, because the list
    // is the root.
    StoreListView storeList = (StoreListView) rootView;
    return new StoreListBinding(storeList, storeList);
  }
}
