/*
 * Shows a full-screen promotion as a dialog fragment: the layout is inflated and bound by hand, a
 * background image is loaded into it, and a tap on either the whole view or the call-to-action
 * image logs an analytics event and opens a store page. The binding is created in onCreateView and
 * read in onViewCreated, so that order must hold. It is auto-cleared, so it may only be used while
 * the view exists.
 */
package promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.WallpaperPromotionFragmentBinding
import app.support.AppUtils
import app.util2.IntentUtils
import app.ui.BaseDialogFragment
import com.bumptech.glide.Glide
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class WallpaperPromotionFragment : BaseDialogFragment() {
    var binding: WallpaperPromotionFragmentBinding by AppUtils.autoCleared()
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.wallpaper_promotion_fragment, container, false)

        // Builds the exception thrown when the layout lacks an expected child, naming the resource
        // so the crash shows which id is absent.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val bgIV = ViewBindings.findChildViewById<ImageView>(view, R.id.bgIV)
            ?: throw missingView(R.id.bgIV)
        val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.promotionCta)
            ?: throw missingView(R.id.promotionCta)

        binding = WallpaperPromotionFragmentBinding(
            view as RelativeLayout, bgIV, secondImage
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen logs the show event again rather
        // than once per creation.
        reporting.Analytics.logEvent("hd4kos", "tab_show", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipping Glide's memory cache means each view creation decodes the image again instead
        // of reusing a cached bitmap.
        Glide.with(this)
            .load(2131230957)
            .skipMemoryCache(true)
            .into(binding.bgIV)

        // One listener is shared by the root and the CTA. It logs the promo event and opens the
        // promoted app's store page; the referrer tells the CTA from the picture.
        val clickListener = View.OnClickListener {
            reporting.Analytics.logPromoEvent(
                "hd4kos", "wptab_click", "hd_os", 1F, "Great background app :)"
            )
            // The referrer text is already percent-encoded (%3D for =, %26 for &). A tap on the
            // button gives hd4kos_tab_button, and a tap anywhere else on the root gives
            // hd4kos_tab_pic.
            val medium = if (it == binding.promotionCta) "hd4kos_tab_button" else "hd4kos_tab_pic"
            IntentUtils.openPlayStore(it.context.applicationContext, "com.example.partnerapp", "utm_source%3Dwallpaper%26utm_medium%3D$medium")
        }

        binding.root.setOnClickListener(clickListener)
        binding.promotionCta.setOnClickListener(clickListener)
    }
}
