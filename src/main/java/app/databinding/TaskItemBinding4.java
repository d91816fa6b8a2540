/*
 * Data binding for a task item. Views are mapped into six slots, five go to the base class, and
 * the FrameLayout root stays here. bindTask stores a Task, marks bit 0 dirty and asks for a
 * rebind. executeBindings then writes the task's title and formatted value into the two text
 * views. mDirtyFlags is only read or written under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class TaskItemBinding4 extends TaskItemBinding3 {

  // bit 0 (0x1): task changed, bit 1 (0x2): full rebind requested
  public long mDirtyFlags = -1;
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.contentLayout, 3);
    viewIdMap.put(R.id.statusIV, 4);
    viewIdMap.put(R.id.checkIV, 5);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public TaskItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
        root, 6, null, viewIdMap));
  }

  private TaskItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots go to the base constructor in the order 5, 3, 4, 1, 2, which must match its parameter
    // order.
    super(bindingComponent, root, (ImageView) bindings[5], (LinearLayout) bindings[3],
        (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);

    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit (2), replacing a pending task bit. executeBindings tests
        // mask 3, so either bit leads to the same full update.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the id this binding accepts for the task. Any other id returns false, meaning the
    // variable was not set.
    if (5 == variableId) {
      bindTask((Task) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void bindTask(@Nullable Task task) {
    this.task = task;
    synchronized(this) {
      // The bit is set after the field is stored, so the next executeBindings reads the new task.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Object taskGetValue = null;
    java.lang.String taskGetTitle = null;
    com.valvobex.wallpaper.data.model.coin.Task task = this.task;
    java.lang.String rootViewContextGetStringTaskGetValue = null;

    // Mask 3 covers both bits. After bindTask alone the flags are 1, and 1 & 3 = 1, so the texts
    // update. With flags at 0, nothing is read or written.
    if ((dirtyFlags & 3) != 0) {



                // A null task leaves the title and value null. The null value is still passed to
                // getString as the format argument.
                if (task != null) {
                    // read task.value
                    taskGetValue = task.getValue();
                    // read task.title
                    taskGetTitle = task.getTitle();
                }


                // read subtitleText.getResources().getString(R.string.value, task.value)
                rootViewContextGetStringTaskGetValue = subtitleText.getResources().getString(R.string.value, taskGetValue);
    }
    if ((dirtyFlags & 3) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, taskGetTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, rootViewContextGetStringTaskGetValue);
    }
  }
}
