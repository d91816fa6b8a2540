/*
 * Builds the navigation drawer's item list and turns row taps into one-shot LiveData events.
 * refreshDrawerItems assembles items off the main thread, loading icons and strings from the
 * application, then publishes the list through drawerItems for an adapter to show. Each entry
 * carries a click lambda that, on a tap, first posts subscribeEvent and then the event for its own
 * destination, often with an analytics call. Pro status is read once per refresh, so it decides
 * which entries appear until refreshDrawerItems runs again.
 */
package app.drawer

import android.app.Application
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.trackEvent
import app.arch.Event
import app.navigation.NavigationHelper
import app.util2.IntentUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.BuildConfig
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Posted by every entry's click handler before its own event, so an observer sees a tap on any
     * entry.
     */
    val subscribeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Each *Data field is the same MutableLiveData instance as the field before it, not a
     * read-only view.
     */
    val subscribeData = subscribeEvent

    val getCoinsEvent = MutableLiveData<Event<Unit>>()
    val getCoinsData = getCoinsEvent

    val historyEvent = MutableLiveData<Event<Unit>>()
    val historyData = historyEvent

    val rateEvent = MutableLiveData<Event<Unit>>()
    val rateData = rateEvent

    val parallaxEvent = MutableLiveData<Event<Unit>>()
    val parallaxData = parallaxEvent

    val videoEvent = MutableLiveData<Event<Unit>>()
    val videoData = videoEvent

    val gravityEvent = MutableLiveData<Event<Unit>>()
    val gravityData = gravityEvent

    val diyEvent = MutableLiveData<Event<Unit>>()
    val diyData = diyEvent

    /**
     * Carries the pro flag read at the moment the subscribe entry is tapped.
     */
    val proStatus = MutableLiveData<Event<Boolean>>()
    val proStatusData = proStatus

    val drawerItems = MutableLiveData<List<DrawerItem>>()
    val drawerItemsData = drawerItems

    private fun loadDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(getApplication(), resId)
    }

    private fun loadString(resId: Int): CharSequence {
        return getApplication<WallpaperApplication>().getString(resId)
    }

    /**
     * Each call replaces drawerItems with a fresh list; building runs on Dispatchers.Default, and
     * the assignment happens back on the scope's main dispatcher, which setting value requires.
     */
    fun refreshDrawerItems() {
        viewModelScope.launch {
            drawerItems.value = withContext(Dispatchers.Default) {
                // List order is drawer order: avatar, divider, subscribe, optional coins, divider,
                // history, DIY, divider, rate, update, privacy, about, divider, then video,
                // parallax and gravity, giving 16 items for free users and 15 for pro.
                ArrayList<DrawerItem>().also {
                    it += AvatarItem
                    it += DividerItem
                    // These lambdas run later on a tap, not while the list is built, so isPro here
                    // is read at tap time.
                    it += EntryItem(loadDrawable(R.drawable.ic_nav_subscribe), loadString(R.string.subscribe_nav)) {
                        subscribeEvent.value = Event(Unit)
                        proStatus.value = Event(NavigationHelper.isPro())
                    }
                    // The coins entry is added only for users not pro at build time; a later
                    // change in pro status needs another refresh to add or drop it.
                    if (!NavigationHelper.isPro()) {
                        it += EntryItem(loadDrawable(2131231176), loadString(R.string.get_coins)) {
                            subscribeEvent.value = Event(Unit)
                            getCoinsEvent.value = Event(Unit)
                            trackEvent("get_coins_click")
                        }
                    }
                    it += DividerItem
                    it += EntryItem(loadDrawable(2131231178), loadString(R.string.my_wallpaper_label)) {
                        subscribeEvent.value = Event(Unit)
                        historyEvent.value = Event(Unit)
                        trackEvent("history_click")
                    }

                    it += EntryItem(loadDrawable(R.drawable.ic_nav_diy), loadString(R.string.diy_action_title)) {
                        subscribeEvent.value = Event(Unit)
                        diyEvent.value = Event(Unit)
                        trackEvent("navi", "diy_click")
                    }

                    it += DividerItem
                    it += EntryItem(loadDrawable(2131231181), loadString(R.string.rate_us)) {
                        subscribeEvent.value = Event(Unit)
                        rateEvent.value = Event(Unit)
                        trackEvent("rate_click")
                    }
                    // On a tap the store opens for this package; when openPlayStore returns false,
                    // a long toast built on the application context says no store was found.
                    it += EntryItem(loadDrawable(2131231183), loadString(R.string.update)) {
                        val context = it.context
                        subscribeEvent.value = Event(Unit)
                        if (!IntentUtils.openPlayStore(context, "com.live.hd.os.wallpapers.backgrounds.uhd4k", null)) {
                            Toast.makeText(context.applicationContext, R.string.cannot_find_play_store,
                                Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                    it += EntryItem(loadDrawable(R.drawable.ic_nav_privacy_policy), loadString(R.string.privacy_policy)) {
                        val context = it.context
                        subscribeEvent.value = Event(Unit)
                        IntentUtils.openUrl(context, "https://privacy.example/privacy_policy.html")
                    }

                    // The version string is the about_version template filled with the build's
                    // version name.
                    it += AboutItem(getApplication<WallpaperApplication>()
                        .getString(R.string.about_version, BuildConfig.VERSION_NAME))

                    it += DividerItem

                    it += EntryItem(loadDrawable(R.drawable.ic_nav_video), loadString(R.string.title_nav_video_wallpapers)) {
                        subscribeEvent.value = Event(Unit)
                        videoEvent.value = Event(Unit)
                    }

                    it += EntryItem(loadDrawable(R.drawable.ic_nav_parallax), loadString(R.string.title_nav_parallax_wallpapers)) {
                        subscribeEvent.value = Event(Unit)
                        parallaxEvent.value = Event(Unit)
                    }

                    it += EntryItem(loadDrawable(R.drawable.ic_nav_gravity), loadString(R.string.title_nav_gravity_wallpapers)) {
                        subscribeEvent.value = Event(Unit)
                        gravityEvent.value = Event(Unit)
                    }
                }
            }
        }
    }
}
