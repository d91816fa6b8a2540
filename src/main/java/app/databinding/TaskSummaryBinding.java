/*
 * Declares the data-binding contract for a task row with five views: status and check icons, a
 * content layout, and title and value texts. It adds a bindable Task set through the abstract
 * setTask. inflate asks DataBindingUtil for the continuous_check_in_dialog_sub_task_small layout's
 * generated binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.data.model.coin.Task;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public abstract class TaskSummaryBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public Task mTask;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Unlike TaskItemBinding, checkIcon comes before titleText here and there is no subtitle view;
   * the 0 passed up means no observable local fields.
   */
  public TaskSummaryBinding(Object _bindingComponent, View _root,
      ImageView statusIcon, LinearLayout contentLayout, ImageView checkIcon, TextView titleText,
      TextView valueText) {
    super(_bindingComponent, _root, 0);
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setTask(@Nullable Task task);

  @NonNull
  public static TaskSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.continuous_check_in_dialog_sub_task_small, root, attachToRoot);
  }
}
