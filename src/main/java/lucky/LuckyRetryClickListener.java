/*
 * Two click actions on the lucky screen, picked by type. Type 0 reloads the lucky configuration by
 * starting a LoadLuckyConfigJob in the view model's scope. Any other value starts a spin with the
 * argument false.
 */
package lucky;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.wallpaper.util.CoroutineErrorLogger;

import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LuckyRetryClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int type;
    public final LuckyActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LuckyActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LuckyViewModel viewModel = activity.getViewModel();
                // Throws NullPointerException if the activity has no view model, before any job is
                // started.
                Objects.requireNonNull(viewModel);
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared. CoroutineErrorLogger is passed along with the job, which gets the view
                // model and null; the last argument 2 is passed unchanged.
                ud.BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), CoroutineErrorLogger.INSTANCE, new LoadLuckyConfigJob(viewModel, null), 2);
                return;
            default:
                LuckyActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Each click starts a new spin request with false.
                activity2.startSpin(false);
                return;
        }
    }

    public LuckyRetryClickListener(LuckyActivity luckyActivity, int i) {
        this.type = i;
        this.activity = luckyActivity;
    }
}
