/*
 * Binds one Wallpaper to a grid tile: a type badge, an optional coin price, and a thumbnail loaded
 * by Glide at a size taken from GridSizeCache. Low-RAM devices get no transition and skip Glide's
 * memory cache. The create factory inflates the layout without attaching it, leaving that to the
 * RecyclerView.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import adlib.AdLibConfig
import app.databinding.RatioImageDataBinding
import app.feed.GridSizeCache
import transition.FeedTransitions
import app.events.hide
import app.events.show

import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper

class MyWallpaperViewHolder(val binding: RatioImageDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, columnCount: Int, onClick: (Wallpaper) -> Unit) {
        binding.refreshBindings()
        // Badge icon for the wallpaper type, hidden for any other type
        binding.imageView.apply {
            // Types 1, 2 and 3 each get their own drawable; any other value sets GONE, so the
            // badge takes no space.
            when (wallpaper.type) {
                1 -> {
                    setImageDrawable(v_2.d(context))
                    show()
                }
                2 -> {
                    setImageDrawable(v_2.c(context))
                    show()
                }
                3 -> {
                    setImageDrawable(v_2.b(context))
                    show()
                }
                else -> visibility = View.GONE
            }
        }
        // Coin price is only shown in mode 1 for coin-unlocked wallpapers
        if (columnCount == 1 && wallpaper.unlockByCoin) {
            binding.titleText.text = wallpaper.lock.coinCount.toString()
            binding.frameContainer.show()
        } else {
            binding.frameContainer.hide()
        }
        // Flushes pending data-binding changes now, so the new text and visibility are applied
        // before the image request starts.
        binding.executePendingBindings()
        val context = binding.root.context
        // override() below makes Glide decode to this width and height instead of the view's
        // measured size.
        val (width, height) = GridSizeCache.getGridSize(context, wallpaper.sectionItem.effectGrid)
        val liteMode = AdLibConfig.isLowRamDevice(context)
        val transition = if (liteMode) GenericTransitionOptions.withNoTransition() else FeedTransitions.defaultTransition()
        Glide.with(binding.ratioImage.context).load(wallpaper.thumbUrl).transition(transition)
            .placeholder(R.color.bg_feed_item_place_holder).skipMemoryCache(liteMode).override(width, height)
            .into(binding.ratioImage)
        // The listener is replaced on every bind, so a recycled holder reports the wallpaper it
        // currently shows.
        binding.ratioImage.setOnClickListener { onClick(wallpaper) }
    }

    companion object {
        fun create(parent: ViewGroup): MyWallpaperViewHolder {
            val binding = RatioImageDataBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MyWallpaperViewHolder(binding)
        }
    }
}
