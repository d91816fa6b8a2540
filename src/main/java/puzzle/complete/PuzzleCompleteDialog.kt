/*
 * Shows the puzzle-complete reward dialog: it fills in the balance, the unlocked image, the grade
 * and the reward from the PuzzleCompleteArgs parcel, pulses the action button and logs a show
 * event. The action button first animates the reward into the coin balance and hides continue;
 * after that, it asks the caller for more rewards through a fragment result. The shared view model
 * pushes later reward and coin states back into the balance and the button.
 */
package puzzle.complete

import reporting.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.arch.EventObserver
import app.support.autoCleared
import app.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.LifecycleAnimator
import com.valvobex.wallpaper.data.model.args.PuzzleCompleteArgs
import databinding.DialogPuzzleCompleteBinding
import app.events.gone
import app.events.logEvent
import app.events.logEvent as logEventWithResult
import ui.ads.CancelListeners
import app.puzzle.PuzzleStoreViewModel
import app.util.ScreenUtils

class PuzzleCompleteDialog : BaseDialogFragment() {

    /**
     * Set in onViewCreated; the click handler reads it later for the balance, the reward and the
     * logging.
     */
    var puzzleArgs: PuzzleCompleteArgs? = null

    private var binding by autoCleared<DialogPuzzleCompleteBinding>()

    /**
     * Scoped to the activity, so the store screens and this dialog see the same reward and coin
     * events.
     */
    private val viewModel: PuzzleStoreViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned inside also before let reads binding.root, or the delegate is
        // read while still unset.
        return inflater.inflate(R.layout.dialog_puzzle_complete, parent, false)
            .also {
                binding = DialogPuzzleCompleteBinding.bind(it)
            }
            .let { binding.root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.run {
            // Back and outside taps cannot close the dialog; the only exit is the continue button,
            // whose cancel() still runs this cancel listener.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(CancelListeners.cancelListener)
        }

        // With no parcel under "arguments_args", nothing is filled in, no pulse animator is added
        // and no show event is logged.
        puzzleArgs = arguments?.getParcelable("arguments_args")
        puzzleArgs?.run {
            binding.run {
                coinLayout.setBalanceText(totalCoin.toString())
                // The card takes the screen's aspect ratio so the unlocked image is shown in
                // screen proportions.
                cardUnlock.ratio = ScreenUtils.getScreenRatio(requireContext())
                // Tied to the activity's lifecycle; skipMemoryCache keeps the unlocked image out
                // of Glide's memory cache.
                Glide.with(requireActivity())
                    .load(puzzleArgs?.imgUri)
                    .skipMemoryCache(true)
                    .into(ivUnlockImage)
                tvGrade.text = grade.toString()
                // The reward goes through the R.string.value format rather than a bare toString.
                tvCoin.text = getString(R.string.value, rewardCoin)
            }

            // Nothing here calls start() on the set; it is handed to LifecycleAnimator, which
            // observes the dialog's lifecycle.
            lifecycle.addObserver(
                LifecycleAnimator(
                    AnimatorSet().also { animatorSet ->
                        val scaleXAnimator = ObjectAnimator.ofFloat(binding.actionAdView, "scaleX", 1.0f, 0.9f, 1.0f)
                        val scaleYAnimator = ObjectAnimator.ofFloat(binding.actionAdView, "scaleY", 1.0f, 0.9f, 1.0f)
                        // Infinite repeat keeps the button pulsing, 1.0 to 0.9 and back every 1300
                        // ms, until the animator is stopped.
                        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
                        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
                        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                        // Set on the AnimatorSet, the duration applies to both children; with the
                        // linear interpolator the scale reaches 0.9 at 650 ms and 1.0 again at
                        // 1300 ms.
                        animatorSet.duration = 1300L
                        animatorSet.interpolator = LinearInterpolator()
                    }
                )
            )
        }

        // it.first is the starting balance and it.second the amount animated onto it over 200 ms.
        viewModel.rewardCoinsPair.observe(this, EventObserver {
            binding.actionAdView.run {
                buttonText = getString(R.string.puzzle_complete_get_more)
                // The same text and state 0 that the click handler sets when its balance animation
                // ends.
                applyState(0)
            }
            it.first.run {
                // Inside run, this is the starting balance; the empty lambda means nothing follows
                // the animation.
                binding.coinLayout.startAnimeBalance(lifecycleScope, this, it.second, 200L) {}
            }
        })
        viewModel.coinsEvent.observe(this, EventObserver {
            // Each coin event's value is applied to the button as its state, unchanged.
            binding.actionAdView.applyState(it)
        })

        // An empty handler, so taps on the balance do nothing in this dialog.
        binding.coinLayout.coinLayoutClick = {  }
        binding.tvContinue.setOnClickListener {
            dialog?.cancel()
        }
        // With "continue" visible the reward was already claimed, so the button asks for more;
        // otherwise it animates the reward into the balance first.
        binding.actionAdView.onButtonClickListener = {
            (
                if (binding.tvContinue.isShown) {
                    binding.actionAdView.applyState(2)
                    // The caller receives "get_rewards" under "puzzle_request_code" and handles
                    // the extra-reward flow.
                    setFragmentResult("puzzle_request_code", bundleOf("puzzle_result_code" to "get_rewards"))
                    "get_more_click"
                } else {
                    // Missing args fall back to 0 for both the balance and the reward.
                    binding.coinLayout.startAnimeBalance(
                        lifecycleScope, puzzleArgs?.totalCoin?:0, puzzleArgs?.rewardCoin?:0, 200L
                    ) {
                        // Hiding continue makes the next tap take the get-more branch.
                        binding.tvContinue.gone()
                        binding.actionAdView.buttonText = getString(R.string.puzzle_complete_get_more)
                        binding.actionAdView.applyState(0)
                        // Stops any view Animation on the button; the pulsing property animators
                        // are separate and keep running.
                        binding.actionAdView.clearAnimation()
                    }

                    "get_rewards_click"
                }
                ).also {
                // Clicks are logged only when args exist.
                puzzleArgs?.run {
                    // The click name returned by the branch above is logged as the event result.
                    logEventWithResult("puzzle_reward", it, puzzleExtra)
                }
            }
        }

        puzzleArgs?.run {
            // The show event goes both to Analytics and to the app.events logger, with the same
            // extras.
            Analytics.logEvent("puzzle_reward", "show", puzzleExtra)
            logEvent("puzzle_reward", "show", puzzleExtra)
        }
    }

    companion object {

    }
}
