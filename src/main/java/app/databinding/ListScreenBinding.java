/*
 * Inflates a screen holding a toolbar, a RecyclerView and a floating action button, and wraps its
 * ConstraintLayout root together with those three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have nothing to be resolved against.
    // The container the caller later adds it to decides its size.
    View root = inflater.inflate(R.layout.list_screen, null, false);
    // The root must be a ConstraintLayout or the cast throws. Each child is taken straight from
    // findViewById and passed in the constructor's order.
    return new ListScreenBinding((ConstraintLayout) root, root.findViewById(R.id.fab),
        root.findViewById(R.id.recycler), root.findViewById(R.id.toolbar));
  }
}
