package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsCenterViewModel;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

/**
 * Binds activity_coins_center: the toolbar and the task list; the view model is held for the
 * list's rows, which read the balance and the tasks themselves.
 */
public class ActivityCoinsCenterBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 0);
        VIEW_IDS.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected CoinsCenterViewModel mViewModel;

    public ActivityCoinsCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ActivityCoinsCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[0];
        this.recyclerView = (RecyclerView) bindings[1];
        root.setTag(null);
    }

    public void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public CoinsCenterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_coins_center, null, false);
    }
}
