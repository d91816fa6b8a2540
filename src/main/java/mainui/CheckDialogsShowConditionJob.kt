/*
 * Runs an ordered chain of checks for a MainViewModel. At the first check that matches, it posts
 * an Event on one of the view model's LiveData fields so observers can show the matching prompt.
 * The push-wallpaper lookups and then onMainPageVisibleToUser are reached only when nothing
 * earlier applies, and each path that returns normally sets checkingDialogs to false.
 * CheckDialogsShowConditionJob wraps the same call as a suspend function type so it can be
 * launched as a coroutine body.
 */
package mainui

import android.content.Context
import android.os.Build
import android.util.Log
import app.arch.Event
import app.support.AppUtils
import app.util.BooleanPrefProvider
import app.util.SpUtils

suspend fun MainViewModel.checkDialogsShowCondition(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // With no SpUtils.sp the preference cannot be read, so the error is logged and permission
        // counts as not granted, which takes the umpEvent path.
        val permissionGranted = if (SpUtils.sp == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            false
        } else {
            BooleanPrefProvider("android_notification", false)()
        }
        if (!permissionGranted) {
            umpEvent.value = Event(Unit)
            checkingDialogs = false
            return
        }
    }
    // Reached on older SDKs or once the notification flag is true; an unaccepted privacy policy
    // outranks the check-in and wallpaper prompts unless PrivacyUtils reports it as declined.
    if (!ud.PrivacyUtils.isDeclined(context) && AppUtils.isPrivacyPolicyUnaccepted()) {
        dialogEvent.value = Event(Unit)
        checkingDialogs = false
        return
    }
    // The check-in dialog comes before both the UMP_SHOW check and any wallpaper prompt.
    if (needShowContinuousCheckInDialog()) {
        checkInDialogEvent.value = Event(Unit)
    } else {
        val umpShow = if (SpUtils.sp == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            false
        } else {
            BooleanPrefProvider("UMP_SHOW", false)()
        }
        if(!umpShow) {
            umpShowEvent.value = Event(Unit)
        } else {
            // A single push wallpaper takes priority and is posted to two LiveData; the list is
            // fetched only when it is null, and a null or empty list falls through to
            // onMainPageVisibleToUser.
            val pushWallpaper = wallpapersRepository.getPushWallpaper()
            if(pushWallpaper != null){
                pushWallpaperEvent.value = Event(pushWallpaper)
                pushWallpaperPayloads.value = Event(listOf(pushWallpaper))
            }else {
                val pushWallpapers = wallpapersRepository.getPushWallpapers()
                if(!pushWallpapers.isNullOrEmpty()){
                    pushWallpapersEvent.value = Event(pushWallpapers)
                }else onMainPageVisibleToUser()
            }
        }
    }
    checkingDialogs = false
}

/**
 * The dialog check as a coroutine body, for the Java destination listener to launch.
 */
class CheckDialogsShowConditionJob(
    private val viewModel: MainViewModel,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The supplied scope is ignored; the check runs in whichever coroutine invokes this function.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.checkDialogsShowCondition(context)
}
