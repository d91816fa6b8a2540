/*
 * Handles a click on a store row. It looks up the item in the dialog's storeData for that page,
 * then either sends a fragment result that describes the item or launches a coin purchase in the
 * dialog's lifecycle scope. A toast shows when the item cannot be found.
 */
package puzzle.store

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import kotlinx.coroutines.launch

//按钮回调
class StoreItemClickHandler(val dialog: PuzzleStoreDialog) : (Int, Int) -> Unit {
    override fun invoke(storeType: Int, position: Int) {
        dialog.storeData?.let { data ->
            val storeItems =
                if (storeType == 2) data.life else data.hint
            // A missing list or an out-of-range position gives null. The inner let then returns
            // null, which makes the outer let null as well, so the toast below runs.
            val itemInfo = storeItems?.getOrNull(position)
            itemInfo?.let {
                when (it.type) {
                    //看广告领取
                    1 -> {
                        dialog.highlightItem(storeType, position)
                        val bundle = Bundle()
                        // The store type, position and amount are sent so the listener for
                        // request_store_code can tell which item was chosen.
                        bundle.putString("result_store_code", "reward_item")
                        bundle.putInt("result_store_type", storeType)
                        bundle.putInt("store_item_position", position)
                        bundle.putInt("store_item_amount", it.amount)
                        dialog.setFragmentResult("request_store_code", bundle)
                    }

                    else -> dialog.lifecycleScope.launch { buyItemForCoin(dialog,it, storeType, position) }
                }
                // The non-null result keeps the elvis branch from running, so no toast shows once
                // an item was found.
                true
            }
        } ?: run {
            //找不到对应商品时提示
            Toast.makeText(
                dialog.requireActivity().applicationContext,
                R.string.puzzle_live_ad_error_hint,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
