package app.util

import android.app.Activity
import android.content.Context
import app.util2.IntentUtils

/** Opens a mail app to [email] with [subject]; false when no mail app could be started. */
fun Context.sendEmail(email: String, subject: String): Boolean = IntentUtils.sendEmail(this, email, subject)

/** Opens the app settings, where the permission a DIY action needs can be granted. */
fun Activity.showActionError() = IntentUtils.openAppSettings(this)

/** Opens [packageName] in the Play Store app; false when it could not be opened. */
fun Context.openStoreListing(packageName: String, referrer: String?): Boolean =
    IntentUtils.openPlayStore(this, packageName, referrer)
