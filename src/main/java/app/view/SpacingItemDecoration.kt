/*
 * Gives RecyclerView items offsets by their position: the first item gets firstRect, the last item
 * gets lastRect and every other item gets defaultRect. A view with no adapter position keeps the
 * offsets from super.
 */
package app.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val firstRect: Rect,
    private val lastRect: Rect,
    private val defaultRect: Rect,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        var count = state.itemCount
        when (position) {
            0 -> {
                outRect.set(firstRect)
            }

            // The pre-decrement makes this branch match itemCount - 1. With a single item,
            // position 0 matches the first branch and gets firstRect.
            --count -> {
                outRect.set(lastRect)
            }

            else -> {
                outRect.set(defaultRect)
            }
        }
    }
}
