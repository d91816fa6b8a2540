/*
 * Abstract data binding base for the continuous_check_in_sub_task row that holds its icons, title,
 * subtitle and container; a subclass implements bindTask to apply a Task to these views.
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

public abstract class TaskItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Bindable
    public Task task;

    public TaskItemBinding3(Object _bindingComponent, View _root, ImageView leftIcon,
            LinearLayout rowContainer, ImageView rightIcon, TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.leftIcon = leftIcon;
        this.rowContainer = rowContainer;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void bindTask(@Nullable Task task);

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public static TaskItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // inflate goes through DataBindingUtil, so the returned object is the concrete subclass
        // generated for the layout, typed as this base; attachToRoot true adds the row to root.
        return DataBindingUtil.inflate(inflater, R.layout.continuous_check_in_sub_task, root, attachToRoot);
    }
}
