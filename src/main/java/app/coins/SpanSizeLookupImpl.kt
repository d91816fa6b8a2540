/*
 * Makes grid item 6 take two spans and every other item one.
 */
package app.coins

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeLookupImpl : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 6) 2 else 1
    }
}
