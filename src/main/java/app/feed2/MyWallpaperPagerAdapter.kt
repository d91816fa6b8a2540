/*
 * Supplies three pages to a ViewPager2, each built by the injected factory from its position, with
 * tabTitles holding the label for positions 0 to 2.
 */
package app.feed2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class MyWallpaperPagerAdapter(fragmentActivity: FragmentActivity, private val fragmentFactory: (Int) -> Fragment) :
    FragmentStateAdapter(fragmentActivity) {
    val tabTitles = ArrayList<String>().apply {
        add(fragmentActivity.getString(R.string.my_wallpaper_diy))
        add(fragmentActivity.getString(R.string.my_wallpaper_saved))
        add(fragmentActivity.getString(R.string.my_wallpaper_liked))
    }

    /**
     * Must stay equal to the number of tabTitles entries.
     */
    override fun getItemCount() = 3

    override fun createFragment(position: Int) = fragmentFactory.invoke(position)
}
