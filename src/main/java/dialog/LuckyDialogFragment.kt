package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ui.BaseDialogFragment
import app.util2.IntentUtils
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import extras.ExtraStore
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Offered from the detail page when the download is not open to the user: points to the lucky
 * wheel, where coins for the wallpaper can be won.
 */
class LuckyDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.lucky_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                ExtraStore.putValue("source", "w_detail")
                IntentUtils.startActivitySafely(requireActivity(), Intent(requireActivity(), LuckyActivity::class.java))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
