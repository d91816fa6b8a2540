/*
 * Shows the subscription screen and reports what happens on it to analytics. Launcher.start opens
 * it with a "source" extra, and onCreate stores that source in the view model's analytics params
 * and logs a show event. initViews and initListeners connect the view model's LiveData to the
 * screen: the subscription list, the switch between purchase controls and result panel, and
 * toasts. initListeners also ties the billing repository and a pulsing button animation to the
 * activity lifecycle. The first window focus scrolls the list into view once, and onDestroy logs a
 * close event with the same source.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.arch.EventObserver
import app.databinding.SubscribeActivityBinding
import app.subscribe.SubscribeAdapter
import app.subscribe.SubscriptionViewModel
import app.ui.BaseViewBindingActivity
import app.util.StatusBarUtils
import app.util2.IntentUtils
import app.support.AppUtils
import com.valvobex.util.LifecycleAnimator
import reporting.Analytics

class SubscribeActivity : BaseViewBindingActivity<ViewBinding>() {

    companion object Launcher {
        /**
         * source may be null, and onCreate then records it as "unknown".
         */
        fun start(activity: Activity, source: String?) {
            val intent = Intent(activity, SubscribeActivity::class.java).apply {
                putExtra("source", source)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Created lazily on first access, using the factory from AppUtils.
     */
    val viewModel by viewModels<SubscriptionViewModel> {
        AppUtils.obtainViewModelFactory(this)
    }
    lateinit var adapter: SubscribeAdapter
    /**
     * Lets onWindowFocusChanged scroll only on the first focus gain and not on every return to the
     * screen.
     */
    private var scrolled = false

    lateinit var source: String

    override fun inflateBinding(): ViewBinding {
        return SubscribeActivityBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        adapter = SubscribeAdapter(viewModel)
        (binding as SubscribeActivityBinding).subsRV.adapter = adapter
        (binding as SubscribeActivityBinding).subsRV.itemAnimator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.makeStatusBarTransparent(this)

        // A missing intent or extra falls back to "unknown", so both analytics events always carry
        // a source.
        source = intent?.getStringExtra("source") ?: "unknown"
        viewModel.analyticsParams.putString("source", source)

        Analytics.logEvent(
            "subs_page", "show", bundleOf(
                "source" to source
            )
        )
    }

    override fun initListeners() {
        viewModel.subscriptionsLiveData.observe(this) {
            adapter.submitList(it)
        }
        // Switch between the purchase controls and the result panel
        viewModel.isSubscribedLiveData.observe(this) { subscribed ->
            (binding as SubscribeActivityBinding).ctaGroup.isVisible = !subscribed
            (binding as SubscribeActivityBinding).resultGroup.isVisible = subscribed
        }
        viewModel.toastEventLiveData.observe(this, EventObserver {
            IntentUtils.showToast(this, it)
        })

        (binding as SubscribeActivityBinding).closeIV.setOnClickListener { finish() }
        (binding as SubscribeActivityBinding).continueLayout.setOnClickListener { viewModel.subscribe(this) }

        // The billing repository receives this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel.billingRepository)

        // Endless pulse on the continue button, bound to the activity lifecycle
        lifecycle.addObserver(
            LifecycleAnimator(
                AnimatorSet().apply {
                    val target = (binding as SubscribeActivityBinding).continueLayout
                    // Each animator repeats itself, because AnimatorSet has no repeat count of its
                    // own. The keyframes shrink the button to 90% and grow it back.
                    val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f, 1f).apply {
                        repeatCount = ValueAnimator.INFINITE
                    }
                    val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f, 1f).apply {
                        repeatCount = ValueAnimator.INFINITE
                    }
                    playTogether(scaleX, scaleY)
                    // The set's duration applies to each child, so one pulse lasts 1300 ms.
                    duration = 1300
                    interpolator = LinearInterpolator()
                }
            )
        )
    }

    /**
     * Views are measured by the time focus arrives, so the heights read here are real rather than
     * 0.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !scrolled) {
            scrolled = true
            val height = (binding as SubscribeActivityBinding).scrollView.height
            // This is the midpoint of the list in its parent's coordinates. For example, top 400
            // and bottom 1600 give 1000, and a 800 px viewport gives scrollY 200, which lines the
            // midpoint up with the bottom edge.
            val listHeight = (binding as SubscribeActivityBinding).subsRV.run { top + bottom } / 2
            val scrollY = listHeight - height
            // If scrollY is 0 or less, the midpoint is already visible and no scroll is done.
            if (scrollY > 0) {
                (binding as SubscribeActivityBinding).scrollView.scrollTo(0, scrollY)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This close event pairs with the show event from onCreate and uses the same source value.
        Analytics.logEvent(
            "subs_page", "close", bundleOf(
                "source" to source
            )
        )
    }

}
