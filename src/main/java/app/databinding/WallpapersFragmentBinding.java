/*
 * Keeps the feed page in sync with a FeedViewModel through a dirty-bit scheme. setState,
 * invalidateAll and the two observed LiveData fields each set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, then reruns only the blocks
 * whose bits are set. One block passes feed items to the FeedAdapter, one toggles the title from
 * the empty state, and one wires the title's tap. The list and title views reach ListBindingBase
 * through mapBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.FeedItem;

import java.util.List;

import app.feed.FeedAdapter;
import app.feed.FeedViewModel;

/**
 * Binds the wallpaper feed page (wallpapers_fragment) to its FeedViewModel: the feed items go to
 * the list's FeedAdapter, and the title text shows only when the feed came back empty.
 */
public final class WallpapersFragmentBinding extends ListBindingBase {

    /**
     * Maps titleText to binding slot 1 and recycler_list to slot 2, so mapBindings places them
     * where the constructor reads them.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bits 0x1 and 0x2 mark changes in the feed items and the empty state, 0x4 a new state and
     * 0x8 a full rebind.
     */
    public long dirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.titleText, 1);
        sparseIntArray.put(R.id.recycler_list, 2);
    }

    public WallpapersFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root layout, and slots 1 and 2 come from
        // viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private WallpapersFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (RecyclerView) bindings[2]);
        // All bits are set until invalidateAll below narrows the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Variable id 6 is the state variable, the same id setState notifies; other ids return
        // false.
        if (6 == variableId) {
            setState((FeedViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setState(@Nullable FeedViewModel state) {
        // Assigned before taking the lock; the bit set under the lock is what makes
        // executeBindings act on it.
        this.state = state;
        synchronized (this) {
            // Bit 0x4 is in all three masks below, so a new state reruns every block.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a change that arrives during the rebind
            // sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedViewModel state = this.state;
        // 0xd is 0x1, 0x4 and 0x8: feed items changed, new state, or full rebind. An empty-state
        // change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<List<FeedItem>> feedItems = state != null ? state.getFeedItems() : null;
            // Slot 0 observes the items LiveData, and passing null drops the old registration when
            // there is no state. Its changes come back through onFieldChange case 0.
            updateLiveDataRegistration(0, feedItems);
            List<FeedItem> items = feedItems != null ? feedItems.getValue() : null;
            RecyclerView.Adapter adapter = this.recyclerList.getAdapter();
            // Items are handed over only once the fragment has attached its FeedAdapter; a null
            // list leaves the shown items as they are.
            if (items != null && adapter instanceof FeedAdapter) {
                ((FeedAdapter) adapter).submitList(items);
            }
        }
        // 0xe is 0x2, 0x4 and 0x8. For example, after only the empty state changed, dirtyFlags is
        // 0x2. Then 0x2 & 0xd is 0, so the items block is skipped, while 0x2 & 0xe is 0x2, so this
        // block runs.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> emptyState = state != null ? state.getEmptyState() : null;
            // Slot 1 observes the empty-state LiveData and reports through onFieldChange case 1.
            updateLiveDataRegistration(1, emptyState);
            // safeUnbox turns a null or unset value into false, so the title stays hidden until
            // the model says the feed is empty.
            boolean empty = ViewDataBinding.safeUnbox(emptyState != null ? emptyState.getValue() : null);
            this.titleText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // 0xc is new state or full rebind, so LiveData changes alone never rewire the listener.
        if ((dirtyFlags & 0xcL) != 0) {
            // A tap on the empty state retries the first page.
            this.titleText.setOnClickListener(state == null ? null : v -> state.refresh());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 from construction, means a rebind is owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since bit 0x8 alone passes all three masks.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for feed items, 1 for
        // empty state. Returning true asks for a rebind; other slots are ignored.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }
}
