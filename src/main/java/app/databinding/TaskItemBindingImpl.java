/*
 * Carries a Task into a row's three text views. setTask marks bit 0 of dirtyFlags and
 * invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock and, if
 * either bit was set, writes the title and a formatted value. The constructor maps the view tree
 * into an eight-slot array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class TaskItemBindingImpl extends TaskItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Places the views with these four ids in array slots 4 to 7 during mapBindings, and the
    // private constructor reads them back by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.fakeStatusIV, 5);
    sViewsWithIds.put(R.id.statusIV, 6);
    sViewsWithIds.put(R.id.checkIV, 7);
  }

  public long dirtyFlags = -1L;

  @NonNull
  public final FrameLayout contentFrame;

  public TaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 is the root frame, slots 1 to 3 are the text views, and slots 4 to 7 are
    // the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private TaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags mapBindings used to locate these views, so they keep no leftover tag.
    this.titleText.setTag(null);
    this.contentFrame = (android.widget.FrameLayout) bindings[0];
    this.contentFrame.setTag(null);
    this.valueText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 1 requests a full refresh, and executeBindings treats it the same as a new task.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the id this binding accepts, the same id setTask passes to notifyPropertyChanged; any
    // other id returns false.
    if (5 == variableId) {
      setTask((com.valvobex.wallpaper.data.model.coin.Task) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTask(@Nullable Task Task) {
    this.mTask = Task;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String taskTitle = null;
    com.valvobex.wallpaper.data.model.coin.Task task = mTask;
    java.lang.String titleTextValue = null;
    java.lang.String subtitleTextValue = null;
    java.lang.Object taskValue = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no task, the title and value stay null, so the title view is cleared and both
        // strings are formatted with a null argument.
        if (task != null) {
          // read task.title
          taskTitle = task.getTitle();
          // read task.value
          taskValue = task.getValue();
        }


        // read subtitleText.getResources().getString(R.string.value, taskValue)
        subtitleTextValue = subtitleText.getResources().getString(R.string.value, taskValue);
        // read titleText.getResources().getString(R.string.value, taskValue)
        titleTextValue = titleText.getResources().getString(R.string.value, taskValue);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // titleText gets the task title and valueText the formatted value, as in the small row.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, taskTitle);
        // valueText and subtitleText both get R.string.value formatted with the task's value,
        // through titleText's and subtitleText's resources respectively.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, titleTextValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
    }
  }
  /**
   * flag mapping
   *   flag 0 (0x1L): task
   *   flag 1 (0x2L): null
   * flag mapping end*/
}
