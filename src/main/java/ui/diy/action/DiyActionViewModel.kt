/*
 * Builds the list of actions for the action screen once, when the view model is created, and
 * publishes it through LiveData. A title row comes first, then the photo and video items, then the
 * parallax and gravity items only when their flags are enabled. Each item pairs a numeric id with
 * a label and two drawables.
 */
package ui.diy.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallpaper.util.getDrawableSafe
import app.wallpaper.util.getStringSafe
import appflow.AppFlowUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyActionTitle
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ud.o0_2

class DiyActionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds null until the coroutine in init finishes, so observers see nothing or null before the
     * list arrives.
     */
    private val mutableDiyActionList = MutableLiveData<List<Multiple>?>()
    /**
     * Exposes the same instance typed as mutable, so callers can also write to it.
     */
    val diyActionList: MutableLiveData<List<Multiple>?> = mutableDiyActionList

    init {
        viewModelScope.launch {
            // The list is built inside withContext and only the finished list is assigned, back in
            // viewModelScope, whose default dispatcher is the main thread that setValue requires.
            mutableDiyActionList.value = withContext(o0_2.a) {
                ArrayList<Multiple>().apply {
                    // Rows appear in the order they are added, so the title always sits at index
                    // 0.
                    add(DiyActionTitle())
                    // Ids 1 to 4 tell the actions apart; the labels come from string resources and
                    // the drawables from resource ids.
                    add(
                        DiyActionItem(
                            1,
                            this@DiyActionViewModel.getStringSafe(R.string.diy_action_item_photo),
                            this@DiyActionViewModel.getDrawableSafe(2131230878),
                            this@DiyActionViewModel.getDrawableSafe(2131231126)
                        )
                    )
                    add(
                        DiyActionItem(
                            2,
                            this@DiyActionViewModel.getStringSafe(R.string.diy_action_item_video),
                            this@DiyActionViewModel.getDrawableSafe(2131230879),
                            this@DiyActionViewModel.getDrawableSafe(2131231127)
                        )
                    )
                    // With both flags off the list holds three rows, and with both on it holds
                    // five.
                    if (AppFlowUtils.isEnabled("diy_parallax_action")) {
                        add(
                            DiyActionItem(
                                3,
                                this@DiyActionViewModel.getStringSafe(R.string.diy_action_item_parallax),
                                this@DiyActionViewModel.getDrawableSafe(2131230876),
                                this@DiyActionViewModel.getDrawableSafe(2131231124)
                            )
                        )
                    }
                    if (AppFlowUtils.isEnabled("diy_gravity_action")) {
                        add(
                            DiyActionItem(
                                4,
                                this@DiyActionViewModel.getStringSafe(R.string.diy_action_item_gravity),
                                this@DiyActionViewModel.getDrawableSafe(2131230877),
                                this@DiyActionViewModel.getDrawableSafe(2131231125)
                            )
                        )
                    }
                }
            }
        }
    }
}
