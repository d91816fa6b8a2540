/*
 * Two click actions on the lucky screen, picked by type. Type 0 finishes the activity. Any other
 * value hides the dialog and watch-ad layouts with View.GONE (8) and keeps the screen open.
 */
package lucky;

import android.view.View;

import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;

import app.databinding.LuckyCoinsFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LuckyCloseClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int type;
    public final LuckyActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LuckyActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Finishing closes the whole lucky screen, not just its dialog.
                activity.finish();
                return;
            default:
                LuckyActivity activity2 = this.activity;
                // Throws if the activity is null, then hides both layouts. This repeats exactly
                // what ClickDispatcher does for its type 0.
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                ((LuckyCoinsFragmentBinding) activity2.getBinding()).dialogLayout.setVisibility(8);
                ((LuckyCoinsFragmentBinding) activity2.getBinding()).watchAdLayout.setVisibility(8);
                return;
        }
    }

    /**
     * Takes the activity first, then the type that selects the action.
     */
    public LuckyCloseClickListener(LuckyActivity luckyActivity, int i) {
        this.type = i;
        this.activity = luckyActivity;
    }
}
