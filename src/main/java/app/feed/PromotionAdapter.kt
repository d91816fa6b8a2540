/*
 * Adapter for the horizontal row of promotion cards. Each card shows the item's name and an image
 * loaded through Glide at the fixed child size. For items of type 1, the image view is shown only
 * when the app's package is installed. The owning list holder fills items and viewModel, then
 * notifies the adapter. Every position uses a single view type.
 */
package app.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util2.IntentUtils
import adlib.AdLibConfig
import app.databinding.CardGridBinding
import app.events.gone
import app.events.visible
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import transition.FeedTransitions

class PromotionAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that the owner mutates directly. It must be followed by a notify call so the
     * RecyclerView sees the change.
     */
    val items = ArrayList<PromotionItem>()

    var viewModel: FeedViewModel? = null

    /**
     * Inflates one card and checks its three required children in order. The first one missing is
     * reported through a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promotion_child_view, parent, false)
        val rootCard = root as CardView
        var missingId = R.id.iv_ad_status
        val statusImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_ad_status)
        if (statusImage != null) {
            missingId = R.id.iv_child_promotion
            val promotionImage =
                ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_child_promotion)
            if (promotionImage != null) {
                missingId = R.id.tv_child_promotion
                val promotionTitle =
                    ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_child_promotion)
                if (promotionTitle != null) {
                    val promotionChildViewHolder = PromotionChildViewHolder(
                        CardGridBinding(rootCard, rootCard, statusImage, promotionImage, promotionTitle)
                    )
                    return promotionChildViewHolder
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the title, the image visibility, the image request and a click listener that gets this
     * adapter, the item and its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PromotionChildViewHolder.
        holder as PromotionChildViewHolder
        val bindingModel = items[position]
        val context = holder.binding.rootCard.context

        holder.binding.titleText.text = bindingModel.name
        val imageApp = holder.binding.imageView

        //handle install status
        if (bindingModel.type == 1) {
            // Only type 1 items depend on the package check. Visibility is set on both branches,
            // so a recycled view never keeps the previous item's state.
            var isInstalled = IntentUtils.isPackageInstalled(
                bindingModel.applicationId,
                context.packageManager
            )
            if (isInstalled) {
                imageApp.visible()
            } else {
                imageApp.gone()
            }
        } else {
            imageApp.visible()
        }

        //set image
        val isDark = AdLibConfig.isLowRamDevice(context)
        // On low-RAM devices the load has no transition and skips the memory cache.
        val lastPlaceHolder: TransitionOptions<*, in Drawable> =
            if (isDark) GenericTransitionOptions.withNoTransition() else FeedTransitions.defaultTransition()
        val requestBuilder = Glide.with(context)
            .load(bindingModel.imgUrl)
            .transition(lastPlaceHolder)
            .placeholder(R.color.bg_feed_item_place_holder)
            .centerCrop()
            .skipMemoryCache(isDark)

        // Every card requests its image at the same width and height from FeedLayoutConfig,
        // whatever the view's measured size.
        val gridSize = FeedLayoutConfig.childSize.value
        requestBuilder.override(gridSize.first, gridSize.second).into(holder.binding.overlayImage)

        //set onclick event
        holder.binding.imageCard.setOnClickListener(PromotionClickListener(this, bindingModel, position))
    }
}
