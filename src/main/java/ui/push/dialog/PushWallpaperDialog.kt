/*
 * Full-screen dialog that previews a pushed wallpaper passed in arguments under "wallpaper",
 * showing its title, its author and a pulsing apply button. onViewCreated reads the wallpaper,
 * binds it to the preview view according to its subtype, wires the apply and close buttons, ties
 * the pulse animation to the lifecycle and logs a show event.
 */
package ui.push.dialog

import reporting.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import app.ui.SecureDialogFragment
import com.facebook.appevents.i_2
import com.facebook.internal.v_2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.LifecycleAnimator
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import app.databinding.DialogPushWallpaperBinding
import app.support.AppUtils
import app.util.ScreenUtils
import app.util.StatusBarUtils

class PushWallpaperDialog : SecureDialogFragment() {
    var binding by AppUtils.autoCleared<DialogPushWallpaperBinding>(this)
    var wallpaper: Wallpaper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_push_wallpaper, container, false)
        binding = DialogPushWallpaperBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            // Neither outside taps nor back dismiss the dialog, so the user must use apply or
            // close.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.apply {
                StatusBarUtils.setTransparentStatusBar(this, 0)
                attributes.windowAnimations = R.style.CenterDialogAnimationStyle
            }
        }
        // If the argument is missing, wallpaper stays null: the preview is skipped, the title
        // becomes empty, the author falls back to the app name and the event is logged with an
        // empty bundle.
        wallpaper = arguments?.getParcelable("wallpaper")
        binding.radioView.ratio = ScreenUtils.getScreenRatio(requireContext())
        wallpaper?.let { wallpaper ->
            binding.previewView.apply {
                val lifecycle = this@PushWallpaperDialog.lifecycle
                try {
                    // The preview view is registered as a lifecycle observer before it is given
                    // the wallpaper; any exception during setup goes to v_2.h and the rest of
                    // onViewCreated still runs.
                    lifecycle.addObserver(this)
                    this.wallpaper = wallpaper
                    inflateWallpaperView()
                    val url = wallpaper.imageUrl
                    // Video gets a live preview bound to this lifecycle; parallax only has its
                    // load callbacks replaced with no-ops and no image is loaded here; gravity
                    // loads the image and then sets up gravity; every other type just loads
                    // imageUrl.
                    when (wallpaper) {
                        is VideoWallpaper -> initLiveWallpaper(lifecycle)
                        is ParallaxWallpaper -> parallaxView?.run {
                            onParallaxLoadStart = {}
                            onParallaxLoadEnd = {}
                            onParallaxLoadError = {}
                        }

                        is GravityWallpaper -> {
                            loadImage(url)
                            setupGravityView()
                        }

                        else -> loadImage(url)
                    }

                } catch (e: Exception) {
                    v_2.h(e)
                }
            }
        }
        val name = wallpaper?.sectionItem?.title ?: ""
        binding.tvTitle.text = name
        val author = wallpaper?.author?.name ?: getString(R.string.app_name)
        binding.tvAuthor.text = getString(R.string.watermark_author, author)

        // Apply and close hand their result ("request_push_code") to the main screen, which opens
        // the wallpaper on apply.
        binding.tvApply.setOnClickListener(app.coins.ClickHandler(this, 16))

        binding.ivClose.setOnClickListener(lucky.ClickDispatcher(this, 16))

        val animatorSet = AnimatorSet()
        val applyView = binding.tvApply
        // Each pass scales the apply button down to 90% and back over 1300 ms, repeating forever;
        // start is not called here, the set is handed to a LifecycleAnimator observer.
        val scaleX = ObjectAnimator.ofFloat(applyView, "scaleX", 1f, .9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(applyView, "scaleY", 1f, .9f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 1300
        animatorSet.interpolator = LinearInterpolator()
        lifecycle.addObserver(LifecycleAnimator(animatorSet))

        val current = wallpaper
        Analytics.logEvent(
            "push_dialog", "show",
            if (current != null) i_2.e(current, "push_dialog", null) else Bundle.EMPTY
        )
    }

    companion object

}
