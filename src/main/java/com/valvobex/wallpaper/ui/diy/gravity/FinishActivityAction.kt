/*
 * Finishes the given DiyGravityActivity when invoked, as its proceed action.
 */
package com.valvobex.wallpaper.ui.diy.gravity

class FinishActivityAction(private val activity: DiyGravityActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
