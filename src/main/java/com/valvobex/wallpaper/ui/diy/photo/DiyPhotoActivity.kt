/*
 * Shows a chosen photo full-screen with a horizontal list of text items in a bottom sheet, then
 * hands a DIY wallpaper to the preview screen. Arguments arrive and leave through ExtraStore.
 * initViews reads source, diy_type and input_uri, and either the toolbar's next action or a crop
 * result writes source, diy_type and diy_wallpaper before launching the preview. The view model's
 * photo list feeds the adapter through onPhotoChanged, and tapping an item shares its text. The
 * bottom native banner is requested on every resume and when the sheet expands, and its container
 * is emptied when the sheet collapses.
 */
package com.valvobex.wallpaper.ui.diy.photo

import app.ads.events.AdEventReporter
import app.ads.DiyBottomNativeBanner
import app.diy.chose.ImagePickContract
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseViewBindingActivity
import app.ui.ExitAdResultContract
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.ActivityDiyPhotoBinding
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import diyphoto.DiyPhotoViewModel
import diyphoto.PhotoAdapter
import extras.ExtraStore
import app.support.getViewModelFactory as getRepository
import app.wallpaper.util.launchSafely
import util.clearContainers as clearSubscriptions
import premium.isAdFree as shouldHideAds
import share.shareText
import diy.support.DiyBottomSheetCallback as BottomSheetCallback
import diy.support.DiyUtils.bottomSheetStyle
import diy.support.DiyUtils.styleNativeAd
import app.util.StatusBarUtils.adjustFakeStatusBar
import toolbar.ToolBarListener

class DiyPhotoActivity : BaseViewBindingActivity<ActivityDiyPhotoBinding>() {

    /**
     * Starts from the input_uri extra and is replaced whenever the image pick returns a non-null
     * uri; it goes into the wallpaper only for diy types other than 3 and 4.
     */
    var imageUri: Uri? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private val viewModel: DiyPhotoViewModel by viewModels {
        getRepository(this)
    }
    var source = ""
    /**
     * Defaults to 1 when the extra is missing; 3 and 4 select emptyDiyWallpaper in onNextClick,
     * and any other value builds a wallpaper from imageUri.
     */
    private var diyType: Int = 1
    val adapter = PhotoAdapter()

    /**
     * The result callback is empty, so returning from the preview leaves this screen as it was.
     */
    private val previewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ExitAdResultContract()) { }

    override fun initListeners() {
        binding.ivPhoto.setOnClickListener { onBackClick() }
        adapter.onItemClick = { item, _ ->
            shareText(text = item.text)
        }
        // Observing with the activity as owner stops updates after destroy; each emission replaces
        // the whole adapter list.
        viewModel.photos.observe(this, ::onPhotoChanged)
    }

    override fun initViews() {
        adjustFakeStatusBar(this, binding.toolbar.fakeStatusBarView)

        source = ExtraStore.getString("source", "")
        diyType = ExtraStore.getInt("diy_type", 1)
        imageUri = ExtraStore.get("input_uri") as Uri?
        binding.toolbar.setToolBarListener(object : ToolBarListener {
            override fun onBackClick() {
                finish()
            }

            override fun onNextClick() {
                // For example, diy_type 3 gives emptyDiyWallpaper(3) and ignores the photo, while
                // diy_type 1 gives a DiyWallpaper whose imgUrl is the uri string, or an empty
                // string when no uri was passed.
                val wallpaper = when (diyType) {
                    3 ->
                        emptyDiyWallpaper(3)

                    4 ->
                        emptyDiyWallpaper(4)

                    else ->
                        DiyWallpaper().also {
                            it.imgUrl = imageUri?.toString().orEmpty()
                        }
                }
                val intent = Intent(this@DiyPhotoActivity, DiyPreviewActivity::class.java)
                // arguments for the preview screen are passed through ExtraStore
                ExtraStore.put("source", source)
                // The preview receives the diy_type this screen was opened with and mode 0 here;
                // the crop path below forwards diyType as well.
                ExtraStore.put("diy_type", diyType)
                ExtraStore.put("diy_wallpaper", wallpaper)
                ExtraStore.put("diy_preview_mode", 0)
                previewLauncher.launchSafely(intent)
            }
        })
        val recycler = binding.recyclerBasics
        recycler.setHasFixedSize(true)
        recycler.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = adapter


        val appContext = getContext()
        // skipMemoryCache makes Glide decode the picture from the uri again instead of reusing a
        // memory-cached bitmap, so new content behind the same uri is shown.
        Glide.with(appContext)
            .load(imageUri)
            .skipMemoryCache(true)
            .into(binding.ivPhoto)
        val removeAds: () -> Unit = {
            binding.adLayout.removeAllViews()
        }
        val loadBannerAds: () -> Unit = {
            loadBannerAd()
        }

        // Collapsing the sheet clears the ad container and expanding it requests the banner again;
        // the peek height is the first value of bottomSheetStyle.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.llSheetGroup)
        bottomSheetBehavior.addBottomSheetCallback(
            BottomSheetCallback(
                onCollapsed = removeAds,
                onExpanded = loadBannerAds
            )
        )
        bottomSheetBehavior.peekHeight = bottomSheetStyle.first

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun inflateBinding() = ActivityDiyPhotoBinding.inflate(layoutInflater)
    /**
     * Ad-free users only get the container styled. A container that already holds a view is
     * reused, except under the test screen name, where tracked containers are cleared first. A
     * ready ad is attached at once; otherwise a listener attaches it when loaded, provided the
     * activity is still resumed. Styling runs on every exit path, including failure.
     */
    private fun loadBannerAd() {
        val showBy = DiyBottomNativeBanner
        val adContainer = binding.adLayout
        val fitAdStyle: () -> Unit = {
            styleNativeAd(binding.adLayout)
        }

        if (shouldHideAds()) {
            runIfAlive(fitAdStyle)
            return
        }

        adContainers.add(adContainer)

        if (adContainer.childCount > 0 && simpleName != "WallpaperDetailTestActivity") {
            runIfAlive(fitAdStyle)
            return
        } else if (simpleName == "WallpaperDetailTestActivity") {
            clearSubscriptions(adContainers)
            adContainers.add(adContainer)
        }

        if (showBy.isReady()) {
            showBy.attachAd(lifecycle, adContainer)
            runIfAlive(fitAdStyle)
            return
        }
        showBy.setAdListener(object : AdEventReporter() {
            override fun reportFailed(oid: String, errorMsg: String) {
                super.reportFailed(oid, errorMsg)
                runIfAlive(fitAdStyle)
            }

            override fun reportLoaded(oid: String) {
                // The load can finish after the user has left the screen; attaching is skipped
                // then, and the next onResume calls loadBannerAd again.
                if (!isResumed) return
                DiyBottomNativeBanner.attachAd(lifecycle, adContainer)
                runIfAlive(fitAdStyle)
            }
        })
        // When show returns true, the listener is left to attach and style the ad; false means
        // nothing is pending, so styling runs right away.
        val show = showBy.show(this)
        if (show) {
            return
        }
        runIfAlive(fitAdStyle)
    }

    private fun onPhotoChanged(items :List<PhotoItem>){
        adapter.submitList(items)
    }
    override fun onDestroy() {
        // Clearing the listener releases the anonymous object that holds a reference to this
        // activity before destruction.
        binding.toolbar.setToolBarListener(null)
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        loadBannerAd()
    }
    private fun onBackClick(){
        finish()
    }

    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val croppedUri = result.data?.data ?: return@registerForActivityResult
            val wallpaper = DiyWallpaper()
            wallpaper.imgUrl = croppedUri.toString()
            ExtraStore.put("source", source)
            ExtraStore.put("diy_type", diyType)
            ExtraStore.put("diy_wallpaper", wallpaper)
            previewLauncher.launchSafely(Intent(this, DiyPreviewActivity::class.java))
        }

    private val pickContract = registerForActivityResult(ImagePickContract()) { uri: Uri? ->
        if (uri != null) {
            // Only a non-null pick replaces imageUri and the displayed image; a cancelled pick
            // keeps the previous photo.
            imageUri = uri
            Glide.with(getContext())
                .load(uri)
                .skipMemoryCache(true)
                .into(binding.ivPhoto)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
