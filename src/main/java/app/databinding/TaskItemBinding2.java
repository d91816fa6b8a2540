/*
 * Implements data binding for a task row: it holds one Task and shows its title, plus its value
 * formatted through a string resource, in two TextViews. setTask stores the task, sets dirty bit 0
 * and requests a rebind. executeBindings snapshots and clears the bits under the lock, then
 * rewrites both texts whenever the task bit or the full-rebind bit is set. The constructor locates
 * every view through mapBindings and ends with invalidateAll, so the first pass always fills both
 * texts.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class TaskItemBinding2 extends TaskSummaryBinding {

    /**
     * Maps view ids to slots 3–5 of the bindings array; slots 0–2 (root frame, title, value) are
     * found through their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.contentLayout, 3);
        viewIdMap.put(R.id.statusIV, 4);
        viewIdMap.put(R.id.checkIV, 5);
    }

    // views
    @NonNull
    public final FrameLayout rootFrame;

    // bit 0: task changed, bit 1: full rebind pending
    public long dirtyFlags = -1;

    /**
     * The array size of 6 covers indices 0 through 5, each of which the private constructor reads.
     */
    public TaskItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View androidRoot) {
        this(bindingComponent, androidRoot,
                mapBindings(
                        bindingComponent,
                        androidRoot,
                        6,
                        null,
                        viewIdMap
                )
        );
    }

    private TaskItemBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] bindings) {
        super(
                bindingComponent,
                rootView,
                (ImageView) bindings[5],
                (LinearLayout) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        // views
        this.rootFrame = (FrameLayout) bindings[0];
        // These three views were placed by their tags, which are cleared once mapBindings has used
        // them.
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // invalidate
        setRootTag(rootView);
        // Replaces the initial -1 with the full-rebind bit (2), so the first executeBindings runs
        // even before any task is set.
        invalidateAll();
    }

    @Override
    public final void setTask(@Nullable Task task) {
        // The task is stored before the bit is set, so a pass that sees bit 0 also reads this
        // task.
        this.mTask = task;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 5 is the same id that setVariable routes to setTask.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            // Snapshot and clear happen under the lock so that a setTask during the pass sets its
            // bit again and triggers another pass.
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        Task task = this.mTask;
        String taskTitle = null;
        Object taskValue = null;
        // Mask 3 is bit 0 or bit 1. Example: after setTask(t) the snapshot is 1, 1 & 3 = 1, so
        // title and value are read from t and both texts are rewritten.
        if ((dirtyFlagSnapshot & 3L) != 0L) {
            if (task != null) {
                taskTitle = task.getTitle();
                taskValue = task.getValue();
            }
        }
        String taskValueResult = null;
        if ((dirtyFlagSnapshot & 3L) != 0L) {
            // The string is looked up through valueText's own resources, with taskValue as its one
            // format argument; with a null task that argument is null.
            Resources valueResources = this.valueText.getResources();
            int valueTextId = R.string.value;
            taskValueResult = valueResources.getString(
                    valueTextId,
                    taskValue
            );
        }
        if ((dirtyFlagSnapshot & 3L) != 0L) {
            // A null task leaves taskTitle null, and that null is passed to the adapter as the
            // title.
            TextViewBindingAdapter.setText(this.titleText, taskTitle);
            TextViewBindingAdapter.setText(this.valueText, taskValueResult);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false because no observable local field is registered whose change could be
        // reported here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 5 returns false; a non-Task object for id 5 throws ClassCastException.
        if (5 == variableId) {
            setTask((Task) variable);
            return true;
        }
        return false;
    }
}
