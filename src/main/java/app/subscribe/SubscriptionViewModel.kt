package app.subscribe

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.subscribe.Subs
import com.xm.play.billing.BillingRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(

    val wallpapersRepository: WallpapersRepository,
    val billingRepository: BillingRepository

) : ViewModel() {

    val subscriptions = MutableLiveData<List<Subs>>()

    val subscriptionsLive = subscriptions

    val isSubscribed = MutableLiveData<Boolean>()

    val isSubscribedLive = isSubscribed

    val toastEvent = MutableLiveData<Event<Int>>()

    val toastEventLive = toastEvent

    val analyticsParams = bundleOf("type" to "app_full")

    /**
     * Starts empty and is reset to empty in onCleared.
     */
    var sourceTag = ""

    init {
        // Loading the subscription config and watching skusNeedToBuyFlow both run in
        // viewModelScope, so both stop when the view model is cleared.
        viewModelScope.launch(block = LoadSubsConfigJob(this))

        val skusNeedToBuyFlow = billingRepository.dataSource.skusNeedToBuyFlow

        // Every change to the SKUs still to buy is handed to SkusChangedAction for as long as the
        // scope lives.
        skusNeedToBuyFlow.onEach(SkusChangedAction(this)).launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        sourceTag = ""
    }

}
