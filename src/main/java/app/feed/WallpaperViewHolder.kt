/*
 * Binds one wallpaper tile in the feed grid: a type icon, an optional coin price, a thumbnail
 * loaded with Glide at a grid-derived size, and a tap listener that passes the wallpaper to the
 * caller's callback.
 */
package app.feed

import adlib.AdLibConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import app.databinding.RatioImageBaseBinding
import app.events.hide
import app.events.show
import transition.FeedTransitions

class WallpaperViewHolder(val binding: RatioImageBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, showCoinLock: Boolean, onClick: (Wallpaper) -> Unit) {
        binding.onRebind()
        val iconView = binding.iconView
        // Types 1 to 3 each get their own icon. Every other type hides the view, which also clears
        // an icon left over from a recycled binding.
        when (wallpaper.type) {
            1 -> {
                iconView.setImageDrawable(v_2.d(iconView.context))
                iconView.show()
            }
            2 -> {
                iconView.setImageDrawable(v_2.c(iconView.context))
                iconView.show()
            }
            3 -> {
                iconView.setImageDrawable(v_2.b(iconView.context))
                iconView.show()
            }
            else -> {
                iconView.visibility = View.GONE
            }
        }

        // The price shows only when the caller's flag and the wallpaper's coin lock are both true.
        // For example, a coinCount of 30 shows "30".
        if (showCoinLock && wallpaper.lockedByCoin) {
            binding.valueText.text = wallpaper.lock.coinCount.toString()
            binding.container.show()
        } else {
            binding.container.hide()
        }
        // Applies the pending data-binding changes now, before the image load starts.
        binding.executePendingBindings()

        val context = binding.root.context
        val (width, height) = GridSizeCache.getGridSize(context, wallpaper.sectionItem.effectGrid)
        // On low-RAM devices the load skips the memory cache and uses no transition.
        val skipMemoryCache = AdLibConfig.isLowRamDevice(context)
        Glide.with(binding.ratioImage.context)
            .load(wallpaper.thumbUrl)
            .transition(if (skipMemoryCache) GenericTransitionOptions.withNoTransition() else FeedTransitions.defaultTransition())
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(skipMemoryCache)
            .override(width, height).into(binding.ratioImage)

        // Set on every bind so the listener carries the wallpaper now shown, not one from an
        // earlier use of this holder.
        binding.ratioImage.setOnClickListener(WallpaperTapListener(onClick, wallpaper))
    }

    companion object Factory {
        fun create(parent: ViewGroup): WallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RatioImageBaseBinding.inflate(layoutInflater, parent, false)
            return WallpaperViewHolder(binding)
        }
    }

}
