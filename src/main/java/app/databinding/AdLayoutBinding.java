/*
 * Abstract data-binding base for the ad layout: it holds seven views handed over by a subclass
 * constructor, plus three bindable values, title, progress and visible. Its setters are abstract.
 * In AdCardBinding they are what set the dirty bits and request a rebind, so assigning the public
 * fields directly marks nothing for update.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AdLayoutBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the number of observed local fields; zero means the binding
     * tracks no observable fields.
     */
    public static final int DEFAULT_FLAG = 0;

    // views
    @NonNull
    public final FrameLayout adLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View topSpace;
    @NonNull
    public final View touchView;
    @NonNull
    public final TextView adLoadingText;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TextView titleText;

    // variables
    @Bindable
    public String title;
    /**
     * The bindable values start at null, 0 and false and are read by the subclass binding pass
     * only after a setter or invalidateAll has set a dirty bit.
     */
    @Bindable
    public int progress;
    @Bindable
    public boolean visible;

    public AdLayoutBinding(Object bindingComponent,
                           View root,
                           FrameLayout adLayout,
                           ProgressBar progressBar,
                           View topSpace,
                           View touchView,
                           TextView adLoadingText,
                           TextView downloadText,
                           TextView titleText
    ) {
        super(bindingComponent, root, DEFAULT_FLAG);

        this.adLayout = adLayout;
        this.progressBar = progressBar;
        this.topSpace = topSpace;
        this.touchView = touchView;
        this.adLoadingText = adLoadingText;
        this.downloadText = downloadText;
        this.titleText = titleText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setProgress(int progress);

    public abstract void setVisible(boolean visible);
}
