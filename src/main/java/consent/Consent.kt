package consent

import android.content.Context

/**
 * Whether the user must answer the privacy policy before the app starts. The app asks every user,
 * wherever the device is, so this holds for any [context]; the stored answer is read separately
 * (extensions.privacyUnaccepted).
 */
@Suppress("UNUSED_PARAMETER")
fun isConsentRequired(context: Context): Boolean = true
