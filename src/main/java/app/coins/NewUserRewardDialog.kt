/*
 * Shows a full-screen reward dialog that cannot be cancelled, for a reward amount and source taken
 * from its arguments. It passes the amount to the view model, which saves the coins when a claim
 * is made. On the claim event the dialog shows a balance counter that counts up to the new balance
 * and posts the amount as a fragment result. RewardAnimatorListener then fades the view out, and
 * DismissRunnable closes the dialog. The arguments are read in onViewCreated, so claimAmount and
 * source are set before the view can be used.
 */
package app.coins

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import reporting.Analytics
import app.arch.EventObserver
import app.support.autoCleared
import app.support.getRepositoryFor
import app.util.StatusBarUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.databinding.NewUserRewardDialogFragmentBinding

class NewUserRewardDialog : DialogFragment() {
    /**
     * The getter is public so RewardAnimatorListener can fade the root view, which works only
     * while a view exists.
     */
    var binding: NewUserRewardDialogFragmentBinding by autoCleared()
        private set
    private val viewModel by viewModels<NewUserRewardViewModel> {
        getRepositoryFor(this)
    }
    private var rewardAmount: Int = 0
    /**
     * This is filled in onViewCreated and logged in onResume, which runs afterwards, so the logged
     * event carries the real source.
     */
    private var source: String = ""

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps and cancel are turned off, so the claim animation is the only way the
        // dialog closes itself.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener.instance)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewUserRewardDialogFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // This resets the flag each time a view is built, because the view model keeps its state
        // across view recreation.
        viewModel.claimInProgress.value = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent(
            "new_reward_dialog",
            "show", bundleOf(
                "source" to source
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the status bar transparent, then moves the counter layout down by the status bar
        // height so it sits below the bar.
        dialog?.window?.let { window ->
            StatusBarUtils.setTransparentStatusBar(window, 0)
        }
        (binding.fakeCoinsEntryLayout.layoutParams as ViewGroup.MarginLayoutParams).also { marginParams ->
            marginParams.topMargin = StatusBarUtils.getStatusBarHeight()
            binding.fakeCoinsEntryLayout.layoutParams = marginParams
        }
        // Shows 0 until the balance has loaded.
        binding.titleText.text = (viewModel.coinsBalance.value ?: 0).toString()
        // Missing arguments give a reward of 0 and an empty source.
        rewardAmount = arguments?.getInt("int_data", 0) ?: 0
        source = arguments?.getString("source", "") ?: ""
        binding.subtitleText.text = getString(R.string.special_reward_count, rewardAmount)
        // claim() reads this value, so it has to be set before any claim.
        viewModel.claimAmount.value = rewardAmount
        viewModel.source = source
        viewModel.claimEventAlias.observe(viewLifecycleOwner, EventObserver {
            binding.fakeCoinsEntryLayout.visibility = View.VISIBLE
            // For example, a balance of 150 with a reward of 50 counts from 100 up to 150.
            val current = viewModel.coinsBalance.value ?: 0
            // Count up from the balance before the reward to the current one
            val valueAnimator = ValueAnimator.ofInt(current - rewardAmount, current)
            valueAnimator.addUpdateListener { animation ->
                binding.titleText.text = animation.animatedValue.toString()
            }
            // When the count ends, the listener fades the dialog out and dismisses it.
            valueAnimator.addListener(RewardAnimatorListener(this))
            valueAnimator.start()
            // The parent receives the amount as soon as the animation starts, not after the dialog
            // is dismissed.
            setFragmentResult("new_user_reward_claimed", bundleOf(
                "value_claimed" to rewardAmount
            ))
        })
    }
}
