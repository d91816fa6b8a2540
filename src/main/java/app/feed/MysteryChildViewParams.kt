package app.feed

import android.graphics.Rect

/**
 * Sizes and paddings for the mystery title and verify views, in big and small variants.
 */
data class MysteryChildViewParams(
    val mysteryTitleBigVHSize: Float,
    val mysteryTitleSmallVHSize: Float,
    val mysteryVerifyBigVHSize: Float,
    val mysteryVerifySmallVHSize: Float,
    val verifyBigPaddingRect: Rect,
    val verifySmallPaddingRect: Rect
)
