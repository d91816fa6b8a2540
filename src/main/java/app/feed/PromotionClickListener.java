/*
 * Handles a click on one promotion card: it posts an event to the adapter's feed view model based
 * on the item's type, then logs a "page_navi"/"card_click" analytics event with the card's 1-based
 * position and a target string. Type 0 posts the item's select value as a number event. Type 1
 * with a non-empty application id posts a URL event when that package is installed, or a toast
 * event with the id and refer when it is not installed and refer is non-empty. Other types post
 * nothing and log "unKnown". When the adapter has no view model, nothing is posted or logged.
 */
package app.feed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.arch.Event;
import kotlin.Pair;
import reporting.Analytics;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.data.model.promotion.PromotionItem;
import runtime.Intrinsics;
import app.util2.IntentUtils;

public final class PromotionClickListener implements View.OnClickListener {
    public final PromotionAdapter host;
    public final PromotionItem item;
    /**
     * Zero-based card position, logged as position + 1.
     */
    public final int position;

    public PromotionClickListener(PromotionAdapter promotionAdapter, PromotionItem promotionItem, int i) {
        this.host = promotionAdapter;
        this.item = promotionItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        PromotionAdapter promotionAdapter = this.host;
        PromotionItem promotionItem = this.item;
        int i = this.position;
        Intrinsics.i(promotionAdapter, "this$0");
        Intrinsics.i(promotionItem, "$item");
        FeedViewModel feedViewModel2 = promotionAdapter.getViewModel();
        if (feedViewModel2 != null) {
            int type = promotionItem.getType();
            if (type == 0) {
                feedViewModel2.getNumberEventData().setValue(new Event<>(Integer.valueOf(promotionItem.getSelect())));
                str = String.valueOf(promotionItem.getSelect());
            } else if (type != 1) {
                str = "unKnown";
            } else {
                boolean z = true;
                int i2 = 0;
                if (promotionItem.getApplicationId().length() > 0) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    String applicationId = promotionItem.getApplicationId();
                    PackageManager packageManager = WallpaperApplication.Companion.getContext().getPackageManager();
                    Intrinsics.h(packageManager, "WallpaperApplication.context.packageManager");
                    if (IntentUtils.isAppInstalled(applicationId, packageManager)) {
                        feedViewModel2.getUrlEventData().setValue(new Event<>(promotionItem.getApplicationId()));
                    } else {
                        // A missing app with an empty refer posts no event, but the click is still
                        // logged.
                        if (promotionItem.getRefer().length() <= 0) {
                            z = false;
                        }
                        if (z) {
                            feedViewModel2.getToastData().setValue(new Event<>(new Pair<>(promotionItem.getApplicationId(), promotionItem.getRefer())));
                        }
                    }
                }
                // For type 1 the target is the application id even when it is empty and no event
                // was posted.
                str = promotionItem.getApplicationId();
            }
            // Example: the card at position 2 with type 0 and select 5 logs n=3 and target "5".
            Bundle bundle = BundleKt.bundleOf(new Pair<>("n", Integer.valueOf(i + 1)), new Pair<>("target", str));
            Analytics.logEvent("page_navi", "card_click", bundle);
        }
    }
}
