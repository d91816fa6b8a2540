/*
 * Shows the continuous check-in dialog without a frame, bound to a ContinuousCheckInViewModel
 * through data binding. Each resume refreshes check-in status, posts a toast event if the last
 * check-in was not today, updates reward state, starts an endless rotation of the light image and
 * logs a show event with the balance; each pause cancels that rotation. onViewCreated sets a
 * transparent status bar, moves the content below it, fills the balance text and the task grid,
 * and attaches one handler per view-model event stream, each receiving this fragment.
 */
package com.valvobex.wallpaper.ui.coins

import app.events.logEvent
import analytics.toEventParams
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.arch.Event
import app.arch.EventObserver
import app.coins2.ContinuousCheckInDialogAdapter
import app.coins.CheckInCompleteHandler
import app.coins.CheckInDialogDismisser
import app.coins.CheckInStateObserver
import app.coins.CheckInTasksObserver
import app.coins.ContinuousCheckInViewModel
import app.coins.refreshContinuousCheckInStatus
import app.coins.SpanSizeLookupImpl
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import app.databinding.CoinsCheckInBaseBinding
import app.util.StatusBarUtils.getStatusBarHeight
import app.util.setTransparentStatusBar
import kotlinx.coroutines.launch
import app.support.autoCleared
import app.support.getRepositoryFor

class ContinuousCheckInDialogFragment : DialogFragment() {

    val viewModel by viewModels<ContinuousCheckInViewModel> { getRepositoryFor(this) }
    var viewBinding: CoinsCheckInBaseBinding by autoCleared()

    private var rotationAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ContinuousCheckInDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CoinsCheckInBaseBinding.inflate(inflater, container, false).apply {
            // Giving the binding the view model and the view lifecycle owner lets layout
            // expressions follow its LiveData while the view exists.
            viewModel = this@ContinuousCheckInDialogFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return viewBinding.root
    }

    override fun onPause() {
        // Clearing the field means every onResume builds a fresh animator, so resumes never stack
        // rotations.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshContinuousCheckInStatus()

        // A missing time falls back to 0, which is never today, so the toast event is posted then
        // too.
        val timeStamp = viewModel.lastCheckInTime.value ?: 0L
        if (!DateUtils.isToday(timeStamp)) {
            viewModel._toastEvents.value = Event(Unit)
        }

        viewModel.updateRewardState()

        // Rotating 0 to 360 degrees in 10,000 ms with a linear interpolator gives a steady 36
        // degrees per second, repeating until onPause cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(viewBinding.lightIV, "rotation", 0f, 360f)
            .apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                duration = 10_000
                start()
            }

        logEvent("continuous_dialog", "show", (viewModel.coinsBalance.value ?: 0).toEventParams())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.setTransparentStatusBar(0)
        }

        // With the status bar transparent, the top margin equal to its height keeps the check-in
        // content from sitting under it.
        viewBinding.checkedInLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getStatusBarHeight()
        }

        // Copies the balance once; later changes reach this text only through bindings or
        // handlers.
        viewBinding.coinsBalanceTV.text = (viewModel.coinsBalance.value ?: 0).toString()

        viewBinding.taskRecyclerView.apply {
            adapter = ContinuousCheckInDialogAdapter()
            (viewBinding.taskRecyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
                SpanSizeLookupImpl()

        }

        // Observing with viewLifecycleOwner stops delivery to these handlers once the dialog's
        // view is destroyed.
        viewModel.toastEventsView.observe(viewLifecycleOwner, EventObserver(CheckInCompleteHandler(this)))
        viewModel.adRewardEventsView.observe(viewLifecycleOwner, EventObserver(CheckInDialogDismisser(this)))
        viewModel.claimDialogEventsView.observe(viewLifecycleOwner, EventObserver<Unit>(CheckInStateObserver(this)))
        viewModel.checkInDaysEventsView.observe(viewLifecycleOwner, EventObserver<Int>(CheckInTasksObserver(this)))
    }
}
