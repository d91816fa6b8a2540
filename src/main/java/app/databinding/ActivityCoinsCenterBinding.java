/*
 * Data binding for the coins center screen that keeps two LiveData sources in step with the views.
 * setViewModel, or a change in the observed tasks or coins text, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then takes the bits and refreshes only the affected part. The
 * list's adapter must be set before bindings run for the tasks to reach it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.AdListItem;
import app.coins.CoinsCenterViewModel;
import app.coins2.CoinsCenterAdapter;

import java.util.List;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds activity_coins_center: the toolbar, the balance (the view model's coins text, which the
 * balance animation moves) and the task list, which shows the view model's tasks.
 */
public class ActivityCoinsCenterBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not read here.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
        VIEW_IDS.put(R.id.coinsBalanceTV, 3);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView coinsBalanceTV;
    @Nullable
    protected CoinsCenterViewModel mViewModel;
    /**
     * Bit 1 means the tasks LiveData changed, 2 means the view model changed, and 4 means the
     * coins text changed. Starting at 7 makes the first pass refresh everything.
     */
    private long dirtyFlags = 7L;

    public ActivityCoinsCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ActivityCoinsCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Declares two local observed fields: registration 0 for the tasks and 1 for the coins
        // text.
        super(bindingComponent, root, 2);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.coinsBalanceTV = (TextView) bindings[3];
        root.setTag(null);
    }

    public void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        super.requestRebind();
    }

    @Nullable
    public CoinsCenterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is accepted, so generic setters do nothing, and setViewModel is the only
        // way in.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Registration 0 is the tasks LiveData, and any other is the coins text; returning
            // true requests a rebind.
            this.dirtyFlags |= localFieldId == 0 ? 1L : 4L;
        }
        return true;
    }

    /** Hands the view model's task list to the list's adapter and its coins text to the balance. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock, so a change during this pass sets
            // new bits for the next one.
            this.dirtyFlags = 0L;
        }
        CoinsCenterViewModel viewModel = this.mViewModel;
        // Mask 3 covers the view model or the tasks, and mask 6 covers the view model or the coins
        // text. For example, a coins text change alone leaves 4, so only the balance updates.
        if ((dirtyFlags & 3L) != 0) {
            LiveData<List<AdListItem>> tasks = viewModel != null ? viewModel.getTasks() : null;
            // Observes the current tasks LiveData in place of any former one; a null argument
            // leaves nothing observed.
            updateLiveDataRegistration(0, tasks);
            List<AdListItem> items = tasks != null ? tasks.getValue() : null;
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            // Without items or a CoinsCenterAdapter, the list stays as it was.
            if (items != null && adapter instanceof CoinsCenterAdapter) {
                ((CoinsCenterAdapter) adapter).submitList(items);
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            LiveData<String> coinsText = viewModel != null ? viewModel.getCoinsTextData() : null;
            updateLiveDataRegistration(1, coinsText);
            // With no view model or no value, the balance text is cleared.
            this.coinsBalanceTV.setText(coinsText != null ? coinsText.getValue() : null);
        }
    }

    @NonNull
    public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_coins_center, null, false);
    }
}
