/*
 * Passes the caller's intent on unchanged and turns the returned result code and extra into a
 * single yes or no.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.ExitAdResultContract

/**
 * Starts the given intent and answers whether the screen that returned asked for an exit ad.
 */
class ShowExitAdContract : ActivityResultContract<Intent, Boolean>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * A missing intent or extra counts as 0, so only RESULT_OK with a nonzero flag gives true.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK &&
            (intent?.getIntExtra(ExitAdResultContract.RESULT_KEY_EXIT_AD, 0) ?: 0) != 0
}
