/*
 * Full-height bottom sheet with a frameless transparent style that also makes the sheet's parent
 * transparent, so only the content's own background shows.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

open class TransparentBottomSheetDialog : FullHeightBottomSheetFragment() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.TransparentBottomDialog)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
