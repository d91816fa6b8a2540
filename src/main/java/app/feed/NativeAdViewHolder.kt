/*
 * Row holder for a native ad. The inflated ad_max_native root serves as both frames of a
 * DualFrameLayoutBinding, and bindAd moves a cached ad view into it.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DualFrameLayoutBinding
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import ads.DestroyableAd

class NativeAdViewHolder(val binding: DualFrameLayoutBinding) : RecyclerView.ViewHolder(binding.leftFrame) {
    companion object Factory {
        fun create(parent: ViewGroup): NativeAdViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.ad_max_native, parent, false) as FrameLayout
            return NativeAdViewHolder(DualFrameLayoutBinding(root, root))
        }
    }

    fun bindAd(ad: DestroyableAd.MaxNativeAdHolder) {
        val container = binding.rightFrame
        container.removeAllViews()
        (ad.nativeAdView.parent as? ViewGroup)?.removeView(ad.nativeAdView)
        container.addView(ad.nativeAdView)
        ad.nativeAdView.isVisible = true
        container.isVisible = true
    }
}
