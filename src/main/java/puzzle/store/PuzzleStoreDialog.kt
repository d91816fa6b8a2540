/*
 * Shows a store dialog that can't be cancelled by the user, with a pager of store items, coin
 * balance and hint and life counters. Its store data, source and starting counts come from
 * fragment arguments. Those arguments are read in onViewCreated before the adapter, tabs and
 * counters are built. Item taps go to a click handler. When the activity-scoped reward state
 * reports a result, loading marks for that store type are cleared, and a granted reward animates
 * the matching counter up. The ad banner's visibility and the coin balance follow observed view
 * models. A companion callback fires once the view is ready.
 */
package puzzle.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import ui.ads.AdStateViewModel
import app.arch.EventObserver
import com.google.android.material.tabs.TabLayoutMediator
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleStore
import com.valvobex.wallpaper.ui.views.ActionTextLayout
import app.util2.IntentUtils
import databinding.DialogPuzzleStoreBinding
import app.events.hide
import app.events.show
import app.puzzle.PuzzleStoreViewModel
import app.ui.BaseDialogFragment
import app.support.autoCleared
import app.support.getViewModelFactory
import app.view.startViewValueAnime as startValueAnimation
import app.navigation.NavigationHelper
import app.detail.MultiCallbackListener

class PuzzleStoreDialog : BaseDialogFragment() {

	/**
	 * Scoped to this dialog; its coins value drives the balance shown on coinLayout.
	 */
	val puzzleViewModel by viewModels<CoinsViewModel> { getViewModelFactory() }
	private val storeViewModel by activityViewModels<AdStateViewModel>()
	/**
	 * Activity-scoped, so a reward result posted by other code in the activity reaches this
	 * dialog.
	 */
	val rewardViewModel by activityViewModels<PuzzleStoreViewModel>()
	var binding: DialogPuzzleStoreBinding by autoCleared()

	/**
	 * Set from arguments in onViewCreated; a missing store falls back to emptyPuzzleStore for the
	 * pager.
	 */
	var storeData: PuzzleStore? = null
	/**
	 * Displayed totals; each grows only when a reward animation finishes.
	 */
	var hintCount: Int = 0
	var liveCount: Int = 0
	var source: String = ""

	private val pagerAdapter = StorePagerAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// A window feature has to be requested before content is attached, which is why this
		// happens here rather than in onStart.
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
		binding = DialogPuzzleStoreBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		dialog?.apply {
			// Back press and outside taps do not close the dialog, so it closes through ivClose or
			// code.
			setCancelable(false)
			setCanceledOnTouchOutside(false)
			setOnCancelListener(CancelListener)
		}
		dialog?.window?.attributes?.apply {
			windowAnimations = R.style.BottomSlideAnimeStyle
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		arguments?.let {
			source = it.getString("source", "")
			storeData = it.getParcelable<PuzzleStore>("puzzle_store")
			hintCount = it.getInt("store_hint", 0)
			liveCount = it.getInt("store_live", 0)
		}

		val store = storeData ?: emptyPuzzleStore()
		pagerAdapter.store = store

		binding.viewPager.adapter = pagerAdapter
		TabLayoutMediator(binding.tabLayout, binding.viewPager, MultiCallbackListener(this, 0)).attach()
		binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

		binding.actionHint.setText("x $hintCount")
		binding.actionLife.setText("x $liveCount")

		pagerAdapter.onItemClick = StoreItemClickHandler(this)

		binding.ivClose.setOnClickListener {
			dismissAllowingStateLoss()
		}
		binding.coinLayout.setOnClickListener {
			NavigationHelper.navigate(requireActivity(), source, null, false, 24)
		}

		binding.adBottomView.setOnTouchListener(TouchConsumer)
		storeViewModel.visible.observe(viewLifecycleOwner, EventObserver {
			if (it) {
				binding.adBottomView.show()
			} else {
				binding.adBottomView.hide()
			}
		})

		puzzleViewModel.coins.observe(viewLifecycleOwner) {
			// Negative values are ignored, so the balance shown last stays in place.
			if (it >= 0) {
				binding.coinLayout.setBalanceNumber(it)
			}
		}

		rewardViewModel.rewardState.observe(viewLifecycleOwner, EventObserver {
			// Loading marks are cleared on every result, granted or not, so no item is left marked
			// as loading.
			resetLoading(it.storeType)
			if (it.reward) {
				IntentUtils.runOnFragment(this) {
					animateAction(it.storeType, 1, it.amount, 0)
				}
			}
		})

		// This lives in the companion object and is shared by all instances; it runs only after
		// views and observers are set up.
		onViewReadyCallback?.invoke()
	}


	private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
		override fun onPageSelected(position: Int) {
			super.onPageSelected(position)

			binding.tabLayout.apply {
				// Every tab is restyled on each page change, so only the tab at position looks
				// selected. A tab without the expected custom views is skipped.
				for (i in 0 until tabCount) {
					getTabAt(i)?.customView?.let {
						val tabLayout = it.findViewById<LinearLayout>(R.id.ll_tab_view) ?: return@let
						val textView = it.findViewById<AppCompatTextView>(R.id.tv_tab_text) ?: return@let
						if (i == position) {
							updateTabStyle(tabLayout, textView, true)
						} else {
							updateTabStyle(tabLayout, textView, false)
						}
					}
				}
			}
		}
	}

	fun updateTabStyle(
		tabLayout: LinearLayout,
		tabTextView: AppCompatTextView,
		selected: Boolean
	) {
		if (selected) {
			tabLayout.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_d1beed)
			tabTextView.setTextColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.puzzle_store_tab_text_select_color
				)
			)
		} else {
			tabLayout.background = null
			tabTextView.setTextColor(
				ContextCompat.getColor(
					requireContext(),
					R.color.puzzle_store_tab_text_normal_color
				)
			)
		}
	}

	fun highlightItem(storeType: Int, position: Int) {
		// An unknown store type does nothing. Only the item at position gets loading set to true.
		// A position outside the list clears every mark.
		val list = pagerAdapter.findListByType(storeType) ?: return
		for (i in 0 until list.items.size) {
			val item = list.items.getOrNull(i)
			item?.loading = i == position
		}
		// A full refresh, because any item's flag may have changed.
		list.adapter.notifyDataSetChanged()
	}

	fun resetLoading(storeType: Int) {
		val list = pagerAdapter.findListByType(storeType)
		list?.apply {
			for (i in this.items) {
				i.loading = false
			}
		}
		list?.adapter?.notifyDataSetChanged()
	}

	fun animateAction(storeType: Int, itemType: Int, value: Int, prefix: Int) {
		val view: ActionTextLayout
		val count: Int
		// Store type 2 counts lives, every other type counts hints
		if (storeType == 2) {
			view = binding.actionLife
			count = liveCount
		} else {
			view = binding.actionHint
			count = hintCount
		}
		// Example: liveCount 3 and value 2 animate the life counter from 3 to 5.
		val end = count + value
		lifecycleScope.startValueAnimation(
			count,
			end,
			0L,
			{
				view.setText(it)
			}, {
				// The stored count is only increased once the animation ends, so the final text
				// always matches the stored total; then the item goes to the game.
				if (storeType == 2) {
					liveCount += value
					binding.actionLife.setText("x $liveCount")
				} else {
					hintCount += value
					binding.actionHint.setText("x $hintCount")
				}
				// Receives end, the total worked out before the stored count changed, which equals
				// the new stored count.
				UpdateStoreItemAction(view, this, storeType, itemType, value, prefix, end)()
			})
	}

	companion object {

		/**
		 * Lives in the companion object, so every dialog instance shares the same Bundle.
		 */
		val sharedArgs = Bundle()

		/**
		 * Nothing in this class resets these hooks, so a callback that has been set stays after
		 * the dialog is gone.
		 */
		var onTouchCallback: ((ev: MotionEvent) -> Unit)? = null
		var onViewReadyCallback: (() -> Unit)? = null

	}

}
