/*
 * Implements data binding for the ad card layout: it keeps a title, a progress value and a
 * visibility flag, and writes them to a title TextView, a ProgressBar and a ConstraintLayout
 * Group. Each setter stores its value, sets its own bit in dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits under the object lock, then updates only
 * the views whose bit, or the full-rebind bit, is set. The constructor resolves every view through
 * mapBindings and ends by marking everything dirty, so the first pass writes all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

public final class AdCardBinding extends AdLayoutBinding {

    /**
     * Maps view ids to slots 4–9 of the array mapBindings builds; slots 0–3 (root, progress bar,
     * title, group) are not listed here and are located through their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_space, 4);
        viewIdMap.put(R.id.touchView, 5);
        viewIdMap.put(R.id.tv_download, 6);
        viewIdMap.put(R.id.ad_card_view, 7);
        viewIdMap.put(R.id.tv_ad_loading, 8);
        viewIdMap.put(R.id.ad_layout, 9);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Group visibilityGroup;

    // bit 0: title, bit 1: progress, bit 2: visible, bit 3: full rebind pending
    public long dirtyFlags = -1L;

    /**
     * The array size of 10 gives one slot for each index read in the private constructor, 0
     * through 9.
     */
    public AdCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View androidRoot) {
        this(bindingComponent, androidRoot, mapBindings(
                bindingComponent,
                androidRoot,
                10,
                null,
                viewIdMap
        ));
    }

    private AdCardBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View rootView,
            @NonNull Object[] bindings) {
        // Each cast fixes what its slot must hold, so a layout whose view at that slot has another
        // class throws ClassCastException here.
        super(bindingComponent, rootView,
                (FrameLayout) bindings[9],
                (ProgressBar) bindings[1],
                (View) bindings[4],
                (View) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[2]);
        // views
        CardView cardView = (CardView) bindings[7];
        // init layout
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The group, like the progress bar, root and title, had its tag used by mapBindings to
        // find its slot; the tags are cleared once the views are placed.
        this.visibilityGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.visibilityGroup.setTag(null);
        this.titleText.setTag(null);

        // invalidate
        setRootTag(rootView);

        // Replaces the initial -1 with only the full-rebind bit (8), so the first executeBindings
        // applies title, progress and visibility together.
        invalidateAll();
    }

    @Override
    public final void setTitle(@Nullable String title) {
        // The field is written before the dirty bit, so a binding pass that sees bit 0 also reads
        // the new title.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 1 is the same id that setVariable routes to setTitle.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Visibility uses property id 3 but dirty value 4 (bit 2); the property ids and the dirty
        // bits are numbered separately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false because the base constructor is given zero observed fields, so there is no
        // local field whose change could arrive here.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 3 alone already selects every view update in
            // executeBindings, so any single-value bits are no longer needed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 3 unbox the argument, so a null there throws NullPointerException; any id
        // other than 1–3 returns false and changes nothing.
        if (variableId == 1) {
            setTitle((String) variable);
            return true;
        }
        else if (variableId == 2) {
            setProgress((int) variable);
            return true;
        }
        else if (variableId == 3) {
            setVisible((boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;

        boolean isVisible;
        int visibilityValue = 0;
        String title = null;
        int progress = 0;

        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during the pass sets
            // its bit again and triggers a later pass, instead of being wiped.
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        title = this.title;
        progress = this.progress;
        isVisible = this.visible;

        // Mask 12 is bit 2 or bit 3, meaning visibility changed or a full rebind. Example: after
        // only setVisible(false) the snapshot is 4, 4 & 12 = 4, so GONE is chosen and applied
        // below.
        if ((dirtyFlagSnapshot & 12L) != 0L) {
            if ((dirtyFlagSnapshot & 12L) != 0L) {
                dirtyFlagSnapshot |= isVisible ? 32L : 16L;
            }
            if (isVisible) {
                visibilityValue = View.VISIBLE;
            }
            else {
                visibilityValue = View.GONE;
            }
        }
        // Mask 10 is bit 1 or bit 3; with the snapshot 4 from a visibility-only change, 4 & 10 =
        // 0, so the progress bar is left untouched.
        if ((dirtyFlagSnapshot & 10L) != 0L) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlagSnapshot & 12L) != 0L) {
            this.visibilityGroup.setVisibility(visibilityValue);
        }
        // Mask 9 is bit 0 or bit 3; after setTitle alone the snapshot is 1, so only this branch
        // runs, and a null title is handed to the adapter as is.
        if ((dirtyFlagSnapshot & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A new binding reports true from construction until the first executeBindings clears
            // the flags.
            return dirtyFlags != 0L;
        }
    }
}
