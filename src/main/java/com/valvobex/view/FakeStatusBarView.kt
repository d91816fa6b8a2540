/*
 * A blank view that fills the width its parent offers and always takes the height returned by
 * StatusBarUtils.getStatusBarHeight(), ignoring the height spec.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.StatusBarUtils

class FakeStatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), StatusBarUtils.getStatusBarHeight())
    }

}
