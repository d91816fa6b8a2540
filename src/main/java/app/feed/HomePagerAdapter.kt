/*
 * Supplies the tabs of the home pager: four fixed feed fragments, plus a fifth promotion tab when
 * remote config enables it and a given app is not installed. The tab count is decided once in init
 * and then reused by getCount.
 */
package app.feed

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import remoteconfig.RemoteConfigDefaults
import promotion.WallpaperPromotionFragment
import app.util2.IntentUtils

@SuppressLint("WrongConstant")
class HomePagerAdapter(val fragment: Fragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var pageCount: Int

    init {
        // Uses requireContext, so the adapter must be built while the host fragment is attached.
        pageCount = computeTabCount()
    }

    fun computeTabCount(): Int {
        var showPromotionTab = false
        if (RemoteConfigDefaults.getString("valvobex_install_tab") == "1") {
            showPromotionTab = !IntentUtils.isAppInstalled(
                "com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex",
                fragment.requireContext().applicationContext.packageManager
            )
        }
        // Example: config value "1" with the package absent gives 5, so position 4 becomes the
        // promotion tab. Any other config value gives 4 without checking installs.
        return if (showPromotionTab) 5 else 4
    }

    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> HomeFeedFragment()
            1 -> LiveCategory()
            2 -> FourDayCategory()
            3 -> GravityFeedFragment()
            4 -> WallpaperPromotionFragment()
            else -> HomeFeedFragment()
        }

    override fun getCount(): Int = pageCount

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> fragment.getString(R.string.home)
            1 -> fragment.getString(R.string.video)
            2 -> fragment.getString(R.string.parallax)
            3 -> fragment.getString(R.string.gravity)
            4 -> fragment.getString(R.string.title_wallpaper_promotion_tab)
            else -> "Undefined"
        }
    }
}
