/*
 * Confirm action for DiyGravityActivity: starts deleting crop and temp files in AppScope, reports
 * the ok click with the view model's params, finishes the activity and returns true.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import reporting.Analytics.reportEvent
import cleanup.deleteAllCropAndTempFiles
import app.wallpaper.util.AppScope
import kotlinx.coroutines.launch

class RedeemOkAction(private val activity: DiyGravityActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        AppScope.launch {
            deleteAllCropAndTempFiles()
        }
        val extra = activity.viewModel.params
        reportEvent("diy_redeem", "ok_click", extra)
        activity.finish()
        return true
    }
}
