/*
 * Sends each observed value to one of thirteen screen updates, or to a fallback, picked by the
 * ordinal fixed at construction. Each branch casts target to the host it expects and value to that
 * host's payload, then writes it into views, adapters or view models. Ordinal 10 reschedules daily
 * alarms through the task and intent lists held in NotificationAlarms. Pairing an ordinal with the
 * wrong target or value type fails at the cast.
 */
package lucky

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.lifecycle.Observer
import app.arch.Event
import app.detail.MysteryDetailFragment2 as GravityDetailTestFragment
import app.detail.ShowImageHideLoadingAction as GravityTestLoadEndAction
import app.detail.HideLoadingAction as GravityTestLoadErrorAction
import app.detail.ShowLoadingAction as GravityTestLoadStartAction
import ui.ads.LoadingDialogFragment as LoadingDialog
import adlib.AdLibConfig
import app.support.dismissSafely as dismissDialogSafely
import app.support.showDialogSafely
import transition.FeedTransitions as ImageTransitions
import app.ui.detail.GravityDetailFragment
import app.ui.detail.GravityShowImageLambda as GravityLoadEndAction
import app.ui.detail.GravityHideLoadingLambda as GravityLoadErrorAction
import app.ui.detail.GravityShowLoadingLambda as GravityLoadStartAction
import app.ui.detail.PhotoDetailFragment
import app.util.NotificationUtils
import app.events.hide
import app.events.show
import coins.checkout.CoinsNotEnoughFragment
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.notification.LocalNotificationAlarmReceiver
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.main.MainFragment
import notification.sender.NotificationAlarms
import puzzle.store.PuzzleStoreDialog
import ui.my.like.LikedWallpapersFragment

/**
 * Observer shared by several screens; [ordinal] selects the body that handles the value for [target].
 */
class SwitchedObserver(val target: Any, val ordinal: Int) : Observer<Any?> {
    /**
     * The ordinal never changes, so one instance always runs the same branch, and the class serves
     * many observers by varying only target and ordinal.
     */
    override fun onChanged(value: Any?) {
        when (ordinal) {
            0 ->
                {
                    val activity = target as LuckyActivity

                    // A null balance is allowed here and shows as the text "null", because
                    // toString on a null Int? returns that string.
                    val balance = value as Int?

                    activity.luckyBinding.coinLayout.setBalanceText(balance.toString())
                }
            1 ->
                {
                    val fragment = target as GravityDetailTestFragment

                    // A null value fails this cast, while a non-gravity wallpaper passes it and is
                    // then skipped by the safe cast, leaving the fragment unchanged.
                    val wallpaper = value as Wallpaper

                    val gravityWallpaper = wallpaper as? GravityWallpaper
                    if (gravityWallpaper != null) {
                        val binding = fragment.binding
                        binding.boxView.apply {
                            onLoadStart = GravityTestLoadStartAction(fragment)
                            onLoadEnd = GravityTestLoadEndAction(fragment)
                            onLoadError = GravityTestLoadErrorAction(fragment)
                        }
                        val context = fragment.requireContext()
                        // On a low-RAM device the image has no transition and skips Glide's memory
                        // cache; otherwise it uses the shared default transition and normal
                        // caching.
                        val useFade = AdLibConfig.isLowRamDevice(context)
                        val transition =
                            if (useFade) com.bumptech.glide.GenericTransitionOptions.withNoTransition()
                            else ImageTransitions.defaultTransition()
                        Glide.with(fragment.requireActivity())
                            .load(gravityWallpaper.imageUrl)
                            .placeholder(R.color.wallpaper_detail_test_place)
                            .transition(transition)
                            .skipMemoryCache(useFade)
                            .into(fragment.binding.imageView)
                        // Box elements come from the gravity image, and the mystery overlay is
                        // shown only when hasMysteryAndUnlock is true.
                        fragment.boxElements = gravityWallpaper.gravityImage.toBoxElements()
                        if (gravityWallpaper.hasMysteryAndUnlock) fragment.binding.mysteryView.show()
                        else fragment.binding.mysteryView.hide()
                    }
                }
            10 ->
                {
                    val fragment = target as MainFragment

                    val tasks = value as List<LocalNotificationTask>

                    val context = fragment.requireContext().applicationContext
                    val scheduled = NotificationAlarms.scheduledTasks
                    // Lists are compared by element equality, so if the same tasks arrive again,
                    // nothing is cancelled or rescheduled.
                    if (tasks != scheduled) {
                        // Clearing and cancelling happen before the enabled check. With local
                        // notifications off, every alarm is removed and none is set, and
                        // scheduledTasks stays empty, so a later emission of the same non-empty
                        // list schedules again.
                        scheduled.clear()
                        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        NotificationAlarms.cancelAlarms(manager)
                        val channelName = context.getString(R.string.local_notification_channel_name)
                        val channelDesc = context.getString(R.string.local_notification_channel_desc)
                        NotificationUtils.createNotificationChannel2(context, "local_notification", channelName, channelDesc)
                        if (NotificationUtils.isLocalNotificationEnabled(context)) {
                            for (task in tasks) {
                                // Types other than 200, 300 and 400 map to null and are skipped by
                                // continue, yet the addAll after the loop still puts them in
                                // scheduledTasks.
                                val action = when (task.type) {
                                    200 -> "com.valvobex.wallpaper.notification.DAILY_REWARD"
                                    300 -> "com.valvobex.wallpaper.notification.CHECK_IN"
                                    400 -> "com.valvobex.wallpaper.notification.LUCKY_SPIN"
                                    else -> null
                                } ?: continue
                                val intent = Intent(context, LocalNotificationAlarmReceiver::class.java)
                                intent.action = action
                                intent.putExtra("type", task.type)
                                // The request code is the task type, and the action follows from
                                // the type, so two tasks of the same type resolve to one
                                // PendingIntent and the later alarm replaces the earlier one.
                                val pendingIntent =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        PendingIntent.getBroadcast(context, task.type, intent, PendingIntent.FLAG_IMMUTABLE)
                                    else
                                        PendingIntent.getBroadcast(context, task.type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                // RTC alarms fire on wall-clock time without waking the device and
                                // repeat roughly daily from triggerTime(); each intent is also
                                // kept in NotificationAlarms.pendingIntents.
                                manager.setInexactRepeating(AlarmManager.RTC, task.triggerTime(), AlarmManager.INTERVAL_DAY, pendingIntent)
                                NotificationAlarms.pendingIntents.add(pendingIntent)
                            }
                            // Tasks are recorded only when notifications are enabled, so the next
                            // comparison sees exactly this list.
                            NotificationAlarms.scheduledTasks.addAll(tasks)
                        }
                    }
                }
            11 ->
                {
                    val fragment = target as LikedWallpapersFragment

                    val loading = value as Boolean

                    // The binding is forced non-null, so a value that arrives while the fragment
                    // has no binding throws NullPointerException.
                    val binding = fragment.binding!!
                    binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE

                }
            12 ->
                {
                    val dialog = target as PuzzleStoreDialog

                    val balance = value as Int

                    // The balance goes to the coin header, to the adapter's coins field and to
                    // every store list in adapter.holders; holders outside that collection are not
                    // touched here.
                    val coinsView = dialog.binding.coinLayout
                    coinsView.setBalanceNumber(balance)
                    val adapter = dialog.binding.viewPager.adapter as puzzle.store.StorePagerAdapter
                    adapter.coins = balance
                    for (holder in adapter.holders) {
                        val storeList = holder.binding.storeList
                        storeList.setCurrentUserCoin(adapter.coins)
                    }

                }
            2 ->
                {
                    val activity = target as WallpaperDetailActivity

                    val balance = value as Int?

                    val binding = activity.binding

                    // The balance text goes into nameText and then into the action view model. A
                    // null balance first shows "null" and then throws at the non-null assertion.
                    binding.nameText.text = balance.toString()
                    activity.wallpaperActionViewModel.coinsBalanceData.value = balance!!
                }
            3 ->
                {
                    val activity = target as WallpaperDetailTestActivity

                    val state = value as Boolean?

                    activity.setLuckyVisibility(state)

                }
            4 ->
                {
                    val fragment = target as GravityDetailFragment

                    // Follows the same steps as ordinal 1, but for GravityDetailFragment, with its
                    // own loading actions and the non-test placeholder colour.
                    val wallpaper = value as Wallpaper

                    val gravityWallpaper = wallpaper as? GravityWallpaper
                    if (gravityWallpaper != null) {
                        val binding = fragment.binding
                        binding.boxView.apply {
                            onLoadStart = GravityLoadStartAction(fragment)
                            onLoadEnd = GravityLoadEndAction(fragment)
                            onLoadError = GravityLoadErrorAction(fragment)
                        }
                        val context = fragment.requireContext()
                        val useFade = AdLibConfig.isLowRamDevice(context)
                        val transition =
                            if (useFade) com.bumptech.glide.GenericTransitionOptions.withNoTransition()
                            else ImageTransitions.defaultTransition()
                        Glide.with(fragment.requireActivity())
                            .load(gravityWallpaper.imageUrl)
                            .placeholder(R.color.wallpaper_detail_place)
                            .transition(transition)
                            .skipMemoryCache(useFade)
                            .into(fragment.binding.imageView)
                        fragment.boxElements = gravityWallpaper.gravityImage.toBoxElements()
                        if (gravityWallpaper.hasMysteryAndUnlock) fragment.binding.mysteryView.show()
                        else fragment.binding.mysteryView.hide()
                    }
                }
            5 ->
                {
                    val fragment = target as PhotoDetailFragment

                    val wallpaper = value as Wallpaper

                    val context = fragment.requireContext()
                    val useFade = AdLibConfig.isLowRamDevice(context)
                    val transition =
                        if (useFade) com.bumptech.glide.GenericTransitionOptions.withNoTransition()
                        else ImageTransitions.defaultTransition()
                    // Unlike the gravity branches, Glide is bound to the fragment's context, and
                    // any wallpaper type is loaded, not only gravity ones.
                    Glide.with(context)
                        .load(wallpaper.imageUrl)
                        .placeholder(R.color.wallpaper_detail_place)
                        .transition(transition)
                        .skipMemoryCache(useFade)
                        .into(fragment.binding.image)
                    if (wallpaper.hasMysteryAndUnlock) fragment.binding.mysteryView.show()
                    else fragment.binding.mysteryView.hide()
                }
            6 ->
                {
                    val activity = target as DiyChoseBgActivity

                    val backgrounds = value as List<com.valvobex.wallpaper.data.model.Multiple>

                    val binding = activity.binding
                    // Every emission, including an empty list, hides the loading bar and reveals
                    // the list.
                    binding.loadingBar.visibility = View.GONE
                    binding.recyclerList.show()
                    activity.adapter.submitList(bd.j_2.o0(backgrounds))
                }
            7 ->
                {
                    val activity = target as DiyParallaxActivity

                    val state = value as Boolean

                    val binding = activity.binding
                    // The move-layer control is shown only while the observed flag is false.
                    binding.toolbar.setShowMoveLayer(!state)

                }
            8 ->
                {
                    val activity = target as DiyPreviewActivity

                    val saving = value as Boolean

                    // True shows a new loading dialog and keeps it in helper, and false dismisses
                    // whatever helper holds. Two true values in a row show two dialogs, and helper
                    // keeps only the second.
                    if (saving) {
                        val dialog = LoadingDialog.newInstance(activity.getString(R.string.save))
                        activity.helper = dialog
                        dialog.showDialogSafely(activity.supportFragmentManager, activity.simpleName)
                    } else {
                        activity.helper?.let { it.dismissDialogSafely() }
                    }

                }
            9 ->
                {
                    // This is an unchecked cast: target is called with the event, null included,
                    // and its result is dropped.
                    val action = target as (Event<*>?) -> Any?

                    val event = value as Event<*>?

                    action.invoke(event)

                }
            else ->
                {
                    // Fallback for any ordinal outside 0 to 12. The observed value is ignored, and
                    // both wallpaper and balance are read from the view model.
                    val fragment = target as CoinsNotEnoughFragment

                    val viewModel = fragment.viewModel
                    val wallpaper = viewModel.wallpaperLive.value
                    // Nothing happens without a wallpaper. With a lock costing 50 coins, a balance
                    // of 60 closes the dialog and 40 leaves it open; a null balance counts as 0.
                    wallpaper?.let { wp ->
                        val coinBalance = viewModel.coinsBalanceLive.value ?: 0
                        if (coinBalance >= wp.lock.coinCount) {
                            // The close action is set before dismissal, so it is already in place
                            // when the dialog closes.
                            fragment.closeAction = "coins_not_coin_change"
                            fragment.dismissDialogSafely()
                        }
                    }

                }
        }
    }
}
