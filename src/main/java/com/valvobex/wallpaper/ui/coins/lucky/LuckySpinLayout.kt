/*
 * Shows a spin button that switches between ready, waiting, countdown and impression looks, runs a
 * one-second countdown whose text reads as hours, minutes and seconds, and reports clicks and
 * countdown ends through callbacks. updateViewsForState is the single place that stores spinState
 * and changes visibility, and both startCountDown and the timer's finish go through it. The timer
 * and the lifecycle handler share isInBackground and hasPendingFinish, so a finish that happens
 * while stopped is replayed on the next ON_RESUME. The layout must be added as an observer to a
 * lifecycle for that deferral to happen; otherwise both flags keep their defaults.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import databinding.LayoutLuckySpinBinding
import app.events.gone
import app.events.visible

class LuckySpinLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs, 0) , LifecycleEventObserver{
    /**
     * Current timer, replaced by each accepted startCountDown call and cancelled on ON_DESTROY.
     */
    private var countDownTimer: SpinCountDownTimer? = null
    /**
     * True from ON_STOP or ON_DESTROY until ON_RESUME; during that time ticks skip text updates
     * and a finish is deferred.
     */
    private var isInBackground = false
    /**
     * Set by a finish that arrives in background, and cleared when ON_RESUME or ON_CREATE consumes
     * it.
     */
    private var hasPendingFinish = false
    /**
     * Receives spinState as it was at click time, so the caller chooses the action for each state.
     */
    var onSpinClick: ((Int) -> Unit)? = null
    /**
     * Called once per completed countdown, after the views are already back in SPIN_STATE_READY.
     */
    var onCountDownFinish: (() -> Unit)? = null
    private val binding =
        LayoutLuckySpinBinding.inflate(LayoutInflater.from(mContext), this, true)

    /**
     * Assigning this directly does not refresh the views; updateViewsForState both stores the
     * state and redraws.
     */
    var spinState: Int = SPIN_STATE_READY

    /**
     * Any value outside these constants falls to the else branch of updateViewsForState, which
     * looks the same as SPIN_STATE_READY.
     */
    companion object {
        const val SPIN_STATE_READY = 12
        const val SPIN_STATE_WAITING = 13
        const val SPIN_STATE_COUNTDOWN = 11
        const val SPIN_EXIST_STATE_NEED_IMPRESSION = 14
    }

    init {
        // The listener sits on the root view, while the states only toggle clickability of
        // contentLayout.
        binding.root.setOnClickListener {
            onSpinClick?.invoke(spinState)
        }
        // Renders the default state so the views match spinState before any caller sets one.
        updateViewsForState(spinState)
    }

    /**
     * Each branch sets the visibility of all four views, so switching between states leaves no
     * stale view. SPIN_STATE_WAITING hides ivSpinBg without setting its background, so it keeps
     * the last one. SPIN_EXIST_STATE_NEED_IMPRESSION differs from READY only by hiding ivSpinAd.
     */
    fun updateViewsForState(state: Int) {
        spinState = state
        when (state) {
            SPIN_STATE_READY -> {
                binding.tvSpinTime.apply { gone() }
                binding.loadingBar.apply { gone() }
                binding.ivSpinBg.apply { setBackgroundResource(R.drawable.ic_spin_main) }
                binding.ivSpinBg.apply { visible() }
                binding.ivSpinAd.apply { visible() }
                binding.contentLayout.isClickable = true
            }
            SPIN_STATE_WAITING -> {
                binding.tvSpinTime.apply { gone() }
                binding.ivSpinAd.apply { gone() }
                binding.ivSpinBg.apply { gone() }
                binding.loadingBar.apply { visible() }
                binding.contentLayout.isClickable = false
            }
            SPIN_STATE_COUNTDOWN -> {
                binding.tvSpinTime.apply { visible() }
                binding.ivSpinAd.apply { gone() }
                binding.loadingBar.apply { gone() }
                binding.ivSpinBg.apply { setBackgroundResource(R.drawable.ic_spin_timer) }
                binding.ivSpinBg.apply { visible() }
                binding.contentLayout.isClickable = true

            }
            SPIN_EXIST_STATE_NEED_IMPRESSION -> {
                binding.tvSpinTime.apply { gone() }
                binding.ivSpinAd.apply { gone() }
                binding.loadingBar.apply { gone() }
                binding.ivSpinBg.apply { setBackgroundResource(R.drawable.ic_spin_main) }
                binding.ivSpinBg.apply { visible() }
                binding.contentLayout.isClickable = true
            }
            else -> {
                binding.tvSpinTime.apply { gone() }
                binding.loadingBar.apply { gone() }
                binding.ivSpinBg.apply { setBackgroundResource(R.drawable.ic_spin_main) }
                binding.ivSpinBg.apply { visible() }
                binding.ivSpinAd.apply { visible() }
                binding.contentLayout.isClickable = true
            }
        }
    }



    /**
     * time is the remaining duration in milliseconds; negative values are ignored, while zero
     * still starts a timer that finishes by itself.
     */
    fun startCountDown(time: Long) {
        if (time < 0) return
        // A second call while the countdown text is already on screen is ignored, so only one
        // timer runs at a time; with a hidden text view the old timer is cancelled before a new
        // one replaces it.
        if (binding.tvSpinTime.isShown) return
        countDownTimer?.cancel()
        countDownTimer = SpinCountDownTimer(time)
        countDownTimer?.start()
        // Switching to COUNTDOWN makes tvSpinTime shown, which arms the isShown guard above for
        // later calls.
        updateViewsForState(SPIN_STATE_COUNTDOWN)
    }

    /**
     * An inner class, so ticks and finish can read the outer flags and binding; the tick interval
     * is fixed at one second.
     */
    @SuppressLint("SimpleDateFormat")
    inner class SpinCountDownTimer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000L) {
        /**
         * Reused for every tick and cleared at its start.
         */
        private val timeBuilder = StringBuilder()
        override fun onFinish() {
            // While in background the finish is deferred until ON_RESUME.
            hasPendingFinish = true
            // In foreground the flag is cleared at once, so the next ON_RESUME does not deliver
            // this finish a second time.
            if (!isInBackground) {
                hasPendingFinish = false
                updateViewsForState(SPIN_STATE_READY)
                onCountDownFinish?.invoke()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // While stopped the text is left as it is; the next foreground tick overwrites it.
            if (isInBackground) {
                return
            }
            binding.tvSpinTime.apply {
                timeBuilder.clear()
                // Holds whole seconds, truncated: 3725999 ms gives 3725, split into 5 seconds, 2
                // minutes and 1 hour, shown as 01:02:05.
                val millis = millisUntilFinished / 1000
                val second = millis % 60
                val minute = millis / 60 % 60
                // Hours wrap at 24, so 25 hours remaining shows as 01.
                val hour = millis / 60 / 60 % 24
                // Every field is padded to two digits, and the hour field is printed even when it
                // is zero.
                if (hour > 0) {
                    timeBuilder.append(
                        when {
                            hour > 9 -> {
                                "$hour:"
                            }

                            hour > 0 -> {
                                "0$hour:"
                            }

                            else -> {
                                "00:"
                            }
                        }

                    )
                } else {
                    timeBuilder.append("00:")
                }

                timeBuilder.append(
                    when {
                        minute > 9 -> {
                            "$minute:"
                        }

                        minute > 0 -> {
                            "0$minute:"
                        }

                        else -> {
                            "00:"
                        }
                    }
                )
                timeBuilder.append(
                    when {
                        second > 9 -> {
                            "$second"
                        }

                        second > 0 -> {
                            "0$second"
                        }

                        else -> {
                            "00"
                        }
                    }
                )
                text = timeBuilder.toString()
            }
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // ON_START and ON_PAUSE are ignored, so a host that is paused but not stopped keeps
        // updating the text.
        when (event) {
            // A fresh lifecycle clears flags left over from an earlier one.
            Lifecycle.Event.ON_CREATE -> {
                isInBackground = false
                hasPendingFinish = false
            }

            Lifecycle.Event.ON_RESUME -> {
                isInBackground = false
                // Delivers the finish held back while stopped, in the same order as onFinish:
                // state first, then the callback.
                if (hasPendingFinish) {
                    hasPendingFinish = false
                    updateViewsForState(
                        SPIN_STATE_READY
                    )
                    onCountDownFinish?.invoke()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                isInBackground = true
            }

            Lifecycle.Event.ON_DESTROY -> {
                isInBackground = true
                // A cancelled timer never calls onFinish, so onCountDownFinish does not run for
                // this countdown.
                countDownTimer?.cancel()
            }

            else -> {}
        }
    }
}
