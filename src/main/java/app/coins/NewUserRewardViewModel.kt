/*
 * Holds the claim state for NewUserRewardDialog. claim() saves claimAmount through the repository,
 * then fires the claim event and records the claim in preferences.
 */
package app.coins

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.Event
import app.util.SpUtils
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class NewUserRewardViewModel(
    val repository: WallpapersRepository
)  : ViewModel() {
    val coinsBalance: LiveData<Int> = repository.observerCoinsBalance()
    var source: String = "unknown"
    val claimAmount = MutableLiveData<Int>()
    val claimEvent = MutableLiveData<Event<Unit>>()
    /**
     * This is the same object as claimEvent, under the name the dialog observes.
     */
    val claimEventAlias = claimEvent
    val claimInProgress = MutableLiveData<Boolean>()

    fun claim() {
        viewModelScope.launch {
            // The flag is set first, so it stays true even if no amount has been set.
            claimInProgress.value = true

            val amount = claimAmount.value ?: return@launch
            // The event and the preference flag are set only after saveCoins returns.
            repository.saveCoins(amount)
            claimEvent.value = Event(Unit)
            SpUtils.putBoolean("coin_new_user_reward_claimed", true)
        }
    }
}
