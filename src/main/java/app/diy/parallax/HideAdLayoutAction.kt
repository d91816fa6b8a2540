/*
 * Callback that restyles the activity's ad layout through DiyUtils.styleNativeAd.
 */
package app.diy.parallax

import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.support.DiyUtils

class HideAdLayoutAction(val activity: DiyParallaxActivity) : () -> Unit {

    override fun invoke() {
        DiyUtils.styleNativeAd(activity.binding.adLayout)
    }

}
