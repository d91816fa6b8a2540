/*
 * Builds all of its children in code: a vertical layout holding a zero-height status bar spacer
 * and one horizontal row. In the row the title has weight 1 and absorbs the free width, so the
 * fixed 48 dp buttons sit at the edges. Each click goes to whichever listener is current, and with
 * no listener a click does nothing.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import toolbar.ToolBarListener

/**
 * The DIY screens' toolbar: a fake status bar on top (sized by the screen), then a row with back on
 * the left, the title, the move-layer buttons (shown on request) and the next button on the right;
 * each reports to the listener.
 */
class DiyToolBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var listener: ToolBarListener? = null

    /**
     * Public so the screen can set its height; it starts at zero.
     */
    val fakeStatusBarView = View(context)
    private val row = LinearLayout(context)

    private val backView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setOnClickListener { listener?.onBackClick() }
    }
    val titleView = TextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val layerUpView = ImageView(context).apply {
        setImageResource(android.R.drawable.arrow_up_float)
        setOnClickListener { listener?.onLayerUpClick() }
    }
    private val layerDownView = ImageView(context).apply {
        setImageResource(android.R.drawable.arrow_down_float)
        setOnClickListener { listener?.onLayerDownClick() }
    }
    val nextView = TextView(context).apply {
        setText(R.string.next)
        gravity = Gravity.CENTER
        setOnClickListener { listener?.onNextClick() }
    }

    init {
        orientation = VERTICAL
        addView(fakeStatusBarView, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // 48 dp in pixels: at density 3.0 this is 144 px.
        val size = (48 * resources.displayMetrics.density).toInt()
        row.addView(backView, LayoutParams(size, size))
        // Zero width with weight 1 gives the title whatever width the fixed buttons leave.
        row.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(layerUpView, LayoutParams(size, size))
        row.addView(layerDownView, LayoutParams(size, size))
        row.addView(nextView, LayoutParams(LayoutParams.WRAP_CONTENT, size))
        // Hidden at first; setShowMoveLayer(true) shows the buttons.
        setShowMoveLayer(false)
    }

    /**
     * Replaces any earlier listener; null turns all clicks off.
     */
    fun setToolBarListener(toolBarListener: ToolBarListener?) {
        listener = toolBarListener
    }

    fun setShowMoveLayer(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so hidden buttons take no room and the title widens.
        layerUpView.visibility = visibility
        layerDownView.visibility = visibility
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
