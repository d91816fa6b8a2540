/*
 * Binds a wallpaper to a gift-style grid cell. It sizes the image and title from the grid value in
 * wallpaper.sectionItem.effectGrid and applies text sizes and button padding for grid 2 or for any
 * other grid. Clicks are routed to onItemClick with the bound wallpaper, and holders are built
 * through the shared Creator.
 */
package app.feed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MysteryGiftBindingBase
import com.valvobex.wallpaper.data.model.Wallpaper

class MysteryViewHolder(private val binding: MysteryGiftBindingBase) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(wallpaper: Wallpaper, onItemClick: (wallpaper: Wallpaper) -> Unit) {
        binding.executePendingBindings()
        binding.let {
            val context = it.root.context
            val effectGrid = wallpaper.sectionItem.effectGrid
            // Layout params are cached per effectGrid in GridSizeCache.layoutCache. Each grid
            // value computes them once, and every holder of that grid then shares the same
            // LayoutParams objects.
            var imgParams = GridSizeCache.layoutCache[effectGrid]?.first
            var titleParams = GridSizeCache.layoutCache[effectGrid]?.second
            if (imgParams == null || titleParams == null) {
                val (w, h) = GridSizeCache.getGridSize(context, effectGrid)
                // The image is square, with a side of 57% of the grid width. A width of 400 px
                // gives (400 * 0.57).toInt() = 228 px.
                imgParams =
                    LinearLayout.LayoutParams((w * 0.57F).toInt(), (w * 0.57F).toInt())
                // The title keeps its wrapped width and takes 32% of the grid height, so h = 500
                // px gives 160 px.
                titleParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (h * 0.32F).toInt())
                GridSizeCache.layoutCache[effectGrid] =
                    imgParams to titleParams
            }
            // Both branches set the text sizes and the padding, so a recycled holder never keeps
            // the other grid's styling. The dimens are applied as raw pixels through
            // COMPLEX_UNIT_PX.
            if (effectGrid == 2) {
                binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    GridSizeCache.getDimens().gridTwoTitleSize
                )
                binding.btnVerify.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    GridSizeCache.getDimens().gridTwoButtonSize
                )
                binding.btnVerify.setPadding(
                    GridSizeCache.getDimens().gridTwoButtonPadding.left,
                    GridSizeCache.getDimens().gridTwoButtonPadding.top,
                    GridSizeCache.getDimens().gridTwoButtonPadding.right,
                    GridSizeCache.getDimens().gridTwoButtonPadding.bottom,
                )
            } else {
                binding.titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    GridSizeCache.getDimens().titleSize
                )
                binding.btnVerify.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    GridSizeCache.getDimens().buttonSize
                )
                binding.btnVerify.setPadding(
                    GridSizeCache.getDimens().buttonPadding.left,
                    GridSizeCache.getDimens().buttonPadding.top,
                    GridSizeCache.getDimens().buttonPadding.right,
                    GridSizeCache.getDimens().buttonPadding.bottom,
                )
            }
            binding.giftImage.layoutParams = imgParams
            binding.titleText.layoutParams = titleParams
            // A new listener is set on each bind, so a recycled view reports the wallpaper it now
            // shows.
            it.root.setOnClickListener(
                WallpaperClickListener(
                    onItemClick,
                    wallpaper
                )
            )

        }
    }

    companion object {
        val FACTORY = Creator()

    }

    class Creator {
        fun create(parent: ViewGroup): MysteryViewHolder {
            // attachToRoot is false because RecyclerView adds the holder's view to the parent
            // itself.
            return MysteryViewHolder(
                MysteryGiftBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }
}
