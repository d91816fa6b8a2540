package app.rateus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.arch.Event

class RateUsViewModel : ViewModel() {
	var source = "navi"

	private val pageIndex = MutableLiveData(0)
	val pageIndexData = pageIndex as LiveData<Int>

	/**
	 * True once any star is chosen; the start value 0 gives false.
	 */
	val hasPage = pageIndexData.map { it > 0 }

	/**
	 * Each action is wrapped in Event so an observer handles it once and a configuration change
	 * does not replay it.
	 */
	private val hideEventSource = MutableLiveData<Event<Unit>>()
	val hideEvent = hideEventSource as LiveData<Event<Unit>>

	private val dismissEventSource = MutableLiveData<Event<Unit>>()
	val dismissEvent = dismissEventSource as LiveData<Event<Unit>>

	private val followEventSource = MutableLiveData<Event<Unit>>()
	val followEvent = followEventSource as LiveData<Event<Unit>>

	private val feedbackEventSource = MutableLiveData<Event<Unit>>()
	val feedbackEvent = feedbackEventSource as LiveData<Event<Unit>>

	/**
	 * No range check is made; values above five select all stars and values at or below zero
	 * select none.
	 */
	fun setPage(i: Int) {
		pageIndex.value = i
	}
}
