/*
 * Holds the rating page index and the event streams that RateUsDialog observes. setPage updates
 * the index, and rateEnabled is derived from it.
 */
package app.rateus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.arch.Event

class RateUsViewModel : ViewModel() {
	@JvmField
	var source = "navi"

	private val pageIndex = MutableLiveData(0)
	@JvmField
	val pageIndexData = pageIndex as LiveData<Int>

	@JvmField
	val rateEnabled = pageIndexData.map { it > 0 }

	private val hideEventSource = MutableLiveData<Event<Unit>>()
	@JvmField
	val hideEvent = hideEventSource

	private val dismissEventSource = MutableLiveData<Event<Unit>>()
	@JvmField
	val dismissEvent = dismissEventSource

	private val followEventSource = MutableLiveData<Event<Unit>>()
	@JvmField
	val rateEvent = followEventSource

	private val feedbackEventSource = MutableLiveData<Event<Unit>>()
	@JvmField
	val feedbackEvent = feedbackEventSource

	fun setPage(i: Int) {
		pageIndex.value = i
	}
}
