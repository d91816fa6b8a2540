/*
 * Carries the privacy answer from the dialog to its observer as an Event. A decline is recorded in
 * SpUtils, but acceptance is not recorded here.
 */
package logo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.arch.Event
import app.util.SpUtils

/**
 * The privacy dialog's answer: its positive button passes true, its negative button false, and a
 * decline is recorded before the answer is posted.
 */
class LogoViewModel : ViewModel() {
    private val _privacyAccepted = MutableLiveData<Event<Boolean>>()
    val privacyAccepted: LiveData<Event<Boolean>> = _privacyAccepted

    fun setContentVisible(accepted: Boolean) {
        if (!accepted) {
            SpUtils.putBoolean("privacy_policy_declined", true)
        }
        // value is set synchronously, so this is called on the main thread, as LiveData requires
        // for setValue.
        _privacyAccepted.value = Event(accepted)
    }
}
