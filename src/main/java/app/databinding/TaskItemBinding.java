/*
 * Declares the data-binding contract for a task row: status and check icons, a content layout,
 * title, value and subtitle texts, and a bindable Task. TaskItemBindingImpl supplies setTask and
 * the text updates. inflate delegates to DataBindingUtil with the
 * continuous_check_in_dialog_sub_task_large layout, which yields the generated binding for it.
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

public abstract class TaskItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public Task mTask;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TaskItemBinding(Object _bindingComponent, View _root,
      ImageView statusIcon, LinearLayout contentLayout, TextView titleText, ImageView checkIcon,
      TextView valueText, TextView subtitleText) {
    // The 0 means no observable local fields, in line with LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.checkIcon = checkIcon;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTask(@Nullable Task task);

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; with a null root nothing is attached
    // and no parent layout params apply.
    return DataBindingUtil.inflate(inflater, R.layout.continuous_check_in_dialog_sub_task_large, root, attachToRoot);
  }
}
