/*
 * Binds the crop screen's layout. The static inflate method builds the tree from diy_crop and
 * finds seventeen child views by id, and the constructor stores each one as a final field. Among
 * them are a crop view, a toolbar, a horizontal progress wheel, a filter list, and icon, label,
 * title and container views. inflate never attaches the root, so the caller must add getRoot() to
 * a parent or window itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;

public final class DiyCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBarContainer;

  @NonNull
  public final LinearLayout centerBar;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final DiyToolBarView toolBarView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final HorizontalProgressWheelView wheelScrollView;

  @NonNull
  public final RecyclerView filterList;

  /**
   * Arguments must follow the exact order of the inflate call. Six ImageView, two LinearLayout and
   * two ConstraintLayout parameters share types, so a swapped pair compiles and binds the wrong
   * view.
   */
  public DiyCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomBarContainer, @NonNull LinearLayout centerBar,
      @NonNull UCropView cropView, @NonNull DiyToolBarView toolBarView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull LinearLayout optionsLayout,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull ImageView fifthIcon, @NonNull TextView titleText,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView sixthIcon,
      @NonNull HorizontalProgressWheelView wheelScrollView, @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.centerBar = centerBar;
    this.cropView = cropView;
    this.toolBarView = toolBarView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.optionsLayout = optionsLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.fifthIcon = fifthIcon;
    this.titleText = titleText;
    this.bottomBar = bottomBar;
    this.sixthIcon = sixthIcon;
    this.wheelScrollView = wheelScrollView;
    this.filterList = filterList;
  }

  /**
   * Returns the inflated root; every other field is a descendant found during inflate.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates diy_crop without a parent; each view is looked up by the id of its field's name. */
  @NonNull
  public static DiyCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into layout
    // params, because inflation has no parent to build them for. The container the caller adds it
    // to decides its size.
    View root = inflater.inflate(R.layout.diy_crop, null, false);
    // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
    // thrown. Each findViewById result is matched to a parameter only by position, so the id list
    // must keep the constructor's order.
    return new DiyCropBinding((ConstraintLayout) root,
        root.findViewById(R.id.bottom_bar_container), root.findViewById(R.id.center_bar),
        root.findViewById(R.id.crop_view), root.findViewById(R.id.tool_bar_view),
        root.findViewById(R.id.first_icon), root.findViewById(R.id.second_icon),
        root.findViewById(R.id.third_icon), root.findViewById(R.id.fourth_icon),
        root.findViewById(R.id.options_layout), root.findViewById(R.id.first_label),
        root.findViewById(R.id.second_label), root.findViewById(R.id.fifth_icon),
        root.findViewById(R.id.title_text), root.findViewById(R.id.bottom_bar),
        root.findViewById(R.id.sixth_icon), root.findViewById(R.id.wheel_scroll_view),
        root.findViewById(R.id.filter_list));
  }
}
