/*
 * Activity result contract that launches the given intent unchanged and reads back an integer
 * exit-ad result code.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ExitAdResultContract : ActivityResultContract<Intent, Int>() {
    companion object {
        const val RESULT_KEY_EXIT_AD = "start_activity_result_exit_ad"//退出广告结果码
    }

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Returns 0 for a cancelled result, a missing intent or a missing extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.getIntExtra(RESULT_KEY_EXIT_AD, 0)
        } else 0
    }
}
