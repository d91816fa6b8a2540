/*
 * Shows a non-cancelable ad dialog whose sizes, colors, texts and images come from resource ids
 * and texts in its arguments Bundle, where -1 or empty text keeps the layout default. Button
 * clicks, touches on the bottom ad area and the shown moment are reported through static companion
 * callbacks, which the caller assigns before showing. The bottom ad area starts from the
 * hasExistBottomAd argument and then follows Events posted to the activity-scoped
 * AdStateViewModel.
 */
package ui.ads

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralAdBinding
import app.arch.EventObserver
import app.support.autoCleared
import app.support.dismissSafely
import app.events.hide
import app.events.show

class GeneralAdDialogFragment : DialogFragment() {

    companion object {
        /**
         * The shared Bundle the screens fill and hand to the dialog as its arguments.
         */
        val emptyArgs = Bundle()

        /**
         * These lambdas belong to the class, not the instance, so they stay set after a dialog
         * closes and are shared by every shown copy; a null one counts as false or as doing
         * nothing.
         */
        var shouldShowAd: (() -> Boolean)? = null
        var shouldDismiss: (() -> Boolean)? = null
        var onShown: (() -> Unit)? = null
        var onTouchCallback: ((MotionEvent) -> Unit)? = null
    }

    private var binding: DialogFragmentGeneralAdBinding by autoCleared()

    private val viewModel: AdStateViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the style and theme to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = dialog?.window
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind it;
        // requestFeature has to come before content is set on the window.
        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        binding = DialogFragmentGeneralAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With cancelling turned off, the only places in this class that close the dialog are the
        // button handlers, through dismissSafely.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(DismissOnCancelListener)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activityViewModels hands every fragment of the host activity the same AdStateViewModel,
        // so setVisible called elsewhere toggles the bottom ad area while this view exists.
        viewModel.visible.observe(viewLifecycleOwner, EventObserver {
            updateBottomAd(it)
        })
        val ctx = requireContext()

        arguments?.run {
            // 对话框高度
            val generalHeight = getInt("generalHeight", -1)
            // The stored value is a dimension resource id, not pixels; getDimensionPixelSize
            // converts it for the screen density.
            if (generalHeight != -1) {
                val view = binding.ivBgGeneral
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.getDimensionPixelSize(generalHeight)
                }
            }

            // 底部栏高度
            val bottomAdHeight = getInt("bottomAdHeight", -1)
            binding.adBottomView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = resources.getDimensionPixelSize(bottomAdHeight)
            }
            // A missing key leaves the bottom ad area hidden at first.
            updateBottomAd(getBoolean("hasExistBottomAd", false))

            // 对话框背景颜色
            val generalBgColor = getInt("bgGeneralColor", -1)
            if (generalBgColor != -1) {
                binding.footer.setBackgroundColor(ContextCompat.getColor(ctx, generalBgColor))
            }

            // 对话框图片
            val generalImageResId = getInt("generalSrcId", -1)
            if (generalImageResId != -1) {
                binding.ivGeneralState.setImageResource(generalImageResId)
            }

            // 右下按钮图标
            val isAdState = getBoolean("isShowAdState", true)
            val actionStateView = binding.tvAgain
            actionStateView.setActionAdVisible(isAdState)

            // 中部说明文字
            val contentTextColor = getInt("contentColor", -1)
            // A missing content key gives empty text, which keeps the layout's text.
            val contentText = getCharSequence("content", "")
            val contentTextSize = getInt("contentSize", -1)
            with(binding.tvContent) {
                if (contentText.isNotEmpty()) text = contentText
                if (contentTextColor != -1) setTextColor(ContextCompat.getColor(ctx, contentTextColor))
                // textSize takes the number as scaled pixels, so a contentSize of 16 gives 16sp
                // text.
                if (contentTextSize != -1) textSize = contentTextSize.toFloat()
            }


            // 底部消极按钮
            val negativeText = getCharSequence("negative", "")
            val negativeBg = getInt("negativeBgResId", -1)
            val negativeColor = getInt("negativeColor", -1)
            val negativeSize = getInt("negativeSize", -1)
            with(binding.tvOk) {
                if (negativeText.isNotEmpty()) text = negativeText
                if (negativeColor != -1) setTextColor(ContextCompat.getColor(ctx, negativeColor))
                if(negativeSize != -1) textSize = negativeSize.toFloat()
                if (negativeBg != -1) setBackgroundResource(negativeBg)
            }

            // 底部积极按钮
            val positiveText = getCharSequence("positive", "")
            val positiveBg = getInt("positiveBgResId", -1)
            val positiveColor = getInt("positiveColor", -1)
            val positiveSize = getInt("positiveSize", -1)
            with(binding.tvAgain) {
                if (positiveText.isNotEmpty()) buttonText = positiveText
                if (positiveColor != -1) textColor = ContextCompat.getColor(ctx, positiveColor)
                if(positiveSize != -1) textSize = positiveSize.toFloat()
                if (positiveBg != -1) backgroundRes = positiveBg
            }
        }

        binding.bgAnimeView.setOnClickListener {

        }

        binding.tvOk.setOnClickListener {
            // The negative button closes the dialog only when shouldShowAd returns true.
            if (shouldShowAd?.invoke() == true) {
                dismissSafely()
            }
        }

        binding.tvAgain.onButtonClickListener = {
            if (shouldDismiss?.invoke() == true) {
                dismissSafely()
            }
        }

        binding.adBottomView.setOnTouchListener { v, event ->
            onTouchCallback?.invoke(event)
            // Returning false leaves the event unconsumed, so the view still handles it after
            // onTouchCallback sees it.
            return@setOnTouchListener false
        }
        // onShown runs only after all arguments are applied and all listeners are set.
        onShown?.invoke()
    }

    /**
     * This runs once for the hasExistBottomAd argument and then for each Event from the view
     * model. It touches binding, so it may run only while the view exists, which the
     * viewLifecycleOwner observer ensures.
     */
    private fun updateBottomAd(hasExist: Boolean) {
        val view = binding.adBottomView
        if (hasExist) {
            view.show()
        } else {
            view.hide()
        }
    }


}
