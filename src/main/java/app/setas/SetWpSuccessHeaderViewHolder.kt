/*
 * View holder for the page's fixed header row, inflated from set_wp_success_header with no data
 * bound.
 */
package app.setas

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * The success page's header row (EmptyFeedItem): a fixed message, nothing to bind.
 */
class SetWpSuccessHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): SetWpSuccessHeaderViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.set_wp_success_header, parent, false)
            return SetWpSuccessHeaderViewHolder(view)
        }
    }
}
