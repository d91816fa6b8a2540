/*
 * Shows a two-button dialog configured through mutable static fields in its companion rather than
 * arguments, so each setting persists across instances until the caller reassigns it.
 * onViewCreated applies over the layout every field that differs from its -1 or empty default.
 * onStart applies the cancel settings and listeners. Each button closes the dialog only when its
 * callback returns true.
 */
package ui.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralBinding
import app.support.autoCleared
import app.support.dismissSafely

class GeneralDialogFragment : DialogFragment() {

    private var binding: DialogFragmentGeneralBinding by autoCleared()

    /**
     * Because these fields are static, a value set for one dialog carries into the next unless
     * reset. Color fields hold color resource ids, sizes are in sp, and -1 keeps the layout's
     * value.
     */
    companion object {
        var onDismissCallback: (() -> Boolean)? = null
        var onCancelCallback: (() -> Boolean)? = null

        var cancelable = true
        var canceledOnTouchOutside = false

        @DrawableRes
        var bgRes: Int = -1

        var contentText: CharSequence = ""

        @ColorRes
        var contentColor: Int = -1
        var contentSize = -1

        var negativeText: CharSequence = ""

        @ColorRes
        var negativeColor: Int = -1
        var negativeSize = -1

        @DrawableRes
        var negativeBgRes: Int = -1

        var positiveText: CharSequence = ""

        @ColorRes
        var positiveColor: Int = -1
        var positiveSize = -1

        @DrawableRes
        var positiveBgRes: Int = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogFragmentGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The defaults are true and false, so back closes the dialog but outside taps do not,
        // unless the caller changes them.
        dialog?.run {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            // This listener replaces the one DialogFragment installs on its dialog. The fragment's
            // own onDismiss is therefore called first to keep its dismissal handling, then the
            // shared DismissListeners.dismissListener.
            setOnDismissListener {
                this@GeneralDialogFragment.onDismiss(it)
                DismissListeners.dismissListener?.onDismiss(it)
            }
            setOnCancelListener(CancelListeners.cancelListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(bgRes != -1) binding.contentLayout.setBackgroundResource(bgRes)
        val ctx = requireContext()
        with(binding.tvGeneralText) {
            if(contentText.isNotEmpty()) text = contentText
            if(contentColor != -1) setTextColor(ContextCompat.getColor(ctx, contentColor))
            if(contentSize != -1) textSize = contentSize.toFloat()
        }
        with(binding.tvGeneralNegative) {
            if(negativeText.isNotEmpty()) text = negativeText
            if(negativeColor != -1) setTextColor(ContextCompat.getColor(ctx, negativeColor))
            if(negativeSize != -1) textSize = negativeSize.toFloat()
            if(negativeBgRes != -1) setBackgroundResource(negativeBgRes)
        }

        with(binding.tvGeneralPositive) {
            if(positiveText.isNotEmpty()) text = positiveText
            if(positiveColor != -1) setTextColor(ContextCompat.getColor(ctx, positiveColor))
            if(positiveSize != -1) textSize = positiveSize.toFloat()
            if(positiveBgRes != -1) setBackgroundResource(positiveBgRes)
        }

        binding.tvGeneralNegative.setOnClickListener {
            // The negative button is tied to onDismissCallback; a null callback or a false result
            // leaves the dialog open.
            if(onDismissCallback?.invoke() == true) dismissSafely()
        }
        binding.tvGeneralPositive.setOnClickListener {
            // The positive button is tied to onCancelCallback and follows the same
            // close-only-on-true rule.
            if(onCancelCallback?.invoke() == true) dismissSafely()
        }
    }
}
