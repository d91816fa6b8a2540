package com.valvobex.wallpaper.ui.diy.utils

import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.diy.chose.ImagePickContract
import app.events.hasPermissions
import app.support.AppUtils
import app.wallpaper.util.launchSafely
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import diy.AlwaysTrue
import diy.BridgeLambda
import diy.chooseAlbumResult
import diy.support.DiyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.ads.InstructionsDialog

/**
 * Gets an image for a DIY make screen: asks for the read permission, lets the user pick from the
 * album, crops it (unless [canRequestPermission] is off) and hands both uris to [resultCallback].
 * Must be made while its activity is being created, since it registers result launchers.
 */
class DiyGetImageBridge(val compatActivity: AppCompatActivity, private val scope: CoroutineScope) {

    /** The screen's source, passed on to the crop screen. */
    var source: String? = null

    /** The crop screen's confirm button text. */
    var buttonText: String? = null

    /** Whether the picked image goes through the crop screen first. */
    var canRequestPermission: Boolean = true

    /** Called with the picked (input) uri and the result (cropped) uri. */
    var resultCallback: ((Uri?, Uri?) -> Unit)? = null

    /**
     * A null uri means the user left the picker, and nothing follows.
     */
    val pickImageLauncher = compatActivity.registerForActivityResult(ImagePickContract()) { uri ->
        if (uri != null) scope.launch { chooseAlbumResult(this@DiyGetImageBridge, uri) }
    }

    /**
     * A cancelled result or one without data never calls resultCallback. The extra keys match
     * CropActivity's constants.
     */
    val cropLauncher = compatActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == AppCompatActivity.RESULT_OK) {
            val data = it.data ?: return@registerForActivityResult
            resultCallback?.invoke(data.getParcelableExtra("input_uri"), data.getParcelableExtra("output_uri"))
        }
    }

    private val permissionsLauncher = compatActivity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { resultMap ->
        // An empty result counts as granted, and one refusal is enough to refuse.
        if (resultMap.values.all { it }) {
            pickImageLauncher.launchSafely("image/*")
            return@registerForActivityResult
        }
        // These are companion properties of InstructionsDialog, set before the instance is made,
        // so they apply to the dialog created just below.
        InstructionsDialog.title = getFormattedString(R.string.permission_error)
        InstructionsDialog.content =
            getFormattedString(R.string.permission_rational, getFormattedString(R.string.app_name))
        InstructionsDialog.negativeText = getFormattedString(R.string.dismiss)
        InstructionsDialog.positiveText = getFormattedString(R.string.settings)
        InstructionsDialog.cancelListener = AlwaysTrue()
        InstructionsDialog.clickListener = BridgeLambda(this)
        // Shown with the tag "DiyGetImageBridge" through AppUtils.showDialogSafely.
        AppUtils.showDialogSafely(InstructionsDialog(), compatActivity.supportFragmentManager, "DiyGetImageBridge")
    }

    /**
     * args fill the string's format placeholders; for example, permission_rational gets the app
     * name.
     */
    fun getFormattedString(@StringRes resId: Int, vararg args: Any): String = compatActivity.getString(resId, *args)

    /** Picks an image from the album, asking for the read permission first when needed. */
    fun pickImage() {
        // API 33 and up need the media image permission; older versions need the external storage
        // permissions.
        val permissions =
            if (Build.VERSION.SDK_INT < 33) DiyUtils.externalStoragePermissions else DiyUtils.mediaImagePermissions
        if (hasPermissions(compatActivity, permissions)) {
            pickImageLauncher.launchSafely("image/*")
        } else {
            permissionsLauncher.launchSafely(permissions)
        }
    }
}
