/*
 * Shows a non-cancellable award dialog with the coin balance, the amount awarded and an optional
 * "again" action. newInstance sets balance, award and visibility as plain fields, not fragment
 * arguments, and onViewCreated reads them. A fragment recreated by the system therefore comes back
 * with the defaults 0, 0 and true. Clicks go to three listener classes: the OK text uses
 * ClickDispatcher2 action 0, which dismisses and calls onAgainClick with 1, while the OK layout
 * and the again button use other dispatchers.
 */
package lucky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import app.ui.BaseDialogFragment
import app.callback.Acceptor
import app.databinding.DialogFragmentLuckyAwardBinding
import app.coins.ClickDispatcher
import app.coins.ClickHandler
import app.support.autoCleared
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class LuckyAwardDialog : BaseDialogFragment() {
    var binding: DialogFragmentLuckyAwardBinding by autoCleared()

    var balance: Int = 0
    var awardAmount: Int = 0
    var againVisible: Boolean = true

    /**
     * The OK text invokes this with 1 after dismissing; when it is null, OK only dismisses.
     */
    var onAgainClick: Acceptor<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before content is added to the window, so it comes before the
        // binding is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFragmentLuckyAwardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Applied after super.onStart, so neither back press nor a touch outside can cancel
            // the dialog.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setOnCancelListener(CancelListener.INSTANCE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.coinLayout.setBalanceText(balance.toString())
        binding.tvAwardText.text = this.getString(R.string.lucky_award_text, awardAmount.toString())
        // againVisible controls both the again button and its label.
        binding.flAgain.isVisible = againVisible
        binding.tvAwardAgain.isVisible = againVisible

        binding.tvAwardOk.setOnClickListener(ClickDispatcher2(this, 0))
        binding.okLayout.setOnClickListener(ClickHandler(this, 1))
        binding.flAgain.setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {
        fun newInstance(balance: Int, awardAmount: Int, againVisible: Boolean): LuckyAwardDialog {
            return LuckyAwardDialog().also {
                it.balance = balance
                it.awardAmount = awardAmount
                it.againVisible = againVisible
            }
        }
    }
}
