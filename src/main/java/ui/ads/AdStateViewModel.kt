/*
 * Publishes bottom-ad visibility as Event-wrapped LiveData; setVisible assigns value directly, so
 * it must run on the main thread.
 */
package ui.ads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.arch.Event

class AdStateViewModel : ViewModel() {

    private val _visible = MutableLiveData<Event<Boolean>>()
    val visible: LiveData<Event<Boolean>> = _visible

    fun setVisible(status: Boolean) {
        _visible.value = Event(status)
    }
}
