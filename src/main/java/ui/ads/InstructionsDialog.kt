/*
 * Shows a bottom sheet with a title, body text and two buttons, all set through companion-object
 * fields that must be assigned before the view is created. onCreateView binds the layout by hand
 * and fails fast if any child is absent. onViewCreated then copies the fields in, keeping the
 * layout's text when a field is empty, or building a default body with a clickable policy link.
 * Because the fields live on the companion, every instance shares them and they keep their values
 * after dismissal until overwritten. The positive button lets the caller keep the sheet open, and
 * the dismiss hook reports every dismissal.
 */
package ui.ads

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.DialogInstructionsBinding
import app.support.AppUtils
import app.util.SpanUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class InstructionsDialog : BottomSheetDialogFragment() {
    private var binding: DialogInstructionsBinding by AppUtils.autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_instructions, container, false)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val contentTV = ViewBindings.findChildViewById<TextView>(view, R.id.contentTV)
            ?: throw missingView(R.id.contentTV)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            ?: throw missingView(R.id.divider)
        // logoIV and the spacer are looked up only to check that they exist; the binding keeps no
        // reference to either.
        ViewBindings.findChildViewById<ImageView>(view, R.id.logoIV)
            ?: throw missingView(R.id.logoIV)
        val negativeBtn = ViewBindings.findChildViewById<TextView>(view, R.id.negativeBtn)
            ?: throw missingView(R.id.negativeBtn)
        val positiveBtn = ViewBindings.findChildViewById<TextView>(view, R.id.positiveBtn)
            ?: throw missingView(R.id.positiveBtn)
        // The spacer id is resolved through the AppLovin SDK resources
        ViewBindings.findChildViewById<Space>(view, com.applovin.sdk.R.id.spacer)
            ?: throw missingView(com.applovin.sdk.R.id.spacer)
        val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
            ?: throw missingView(R.id.titleTV)
        val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView)
            ?: throw missingView(R.id.touchView)

        binding = DialogInstructionsBinding(
            view as ConstraintLayout, contentTV, divider, negativeBtn, positiveBtn, titleTV, touchView
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (dialog)?.setOnDismissListener {
            onDismiss(it)
            dismissListener?.invoke()
        }

        if (title.isNotEmpty()) {
            binding.titleTV.text = title
        }

        binding.contentTV.apply {
            if (content.isNotEmpty()) {
                text = content
            } else {
                // With no content supplied, the default text gets the service-policy string turned
                // into a link. Setting LinkMovementMethod is what lets that span respond to taps.
                val string = getString(R.string.upload_instruction_content)
                val externalApp =
                    SpanUtils.makeClickableSpan(
                        string,
                        getString(R.string.service_policy),
                        ContextCompat.getColor(
                            requireContext().applicationContext, R.color.open_click_url_text_color
                        ),
                        "https://legal.example/terms_of_service.html"
                    )

                movementMethod = LinkMovementMethod.getInstance()
                text = externalApp
            }
        }

        if (negativeText.isNotEmpty()) {
            binding.negativeBtn.text = negativeText
        }

        if (positiveText.isNotEmpty()) {
            binding.positiveBtn.text = positiveText
        }

        // The negative button always dismisses and consults no listener.
        binding.negativeBtn.setOnClickListener { dismiss() }

        binding.positiveBtn.setOnClickListener {
            // Comparing with true treats a null listener and a false return the same way, so only
            // a listener that returns true keeps the sheet open.
            val clickResult = clickListener?.invoke() == true

            if (!clickResult)
                dismiss()
        }
    }

    companion object {
        var title: CharSequence = ""
        var content: CharSequence = ""
        var negativeText: CharSequence = ""
        var positiveText: CharSequence = ""

        /**
         * Called on a positive tap; return true to keep the sheet showing, or false to let it
         * dismiss.
         */
        var clickListener: (() -> Boolean)? = null
        var cancelListener: (() -> Boolean)? = null
        var dismissListener: (() -> Unit)? = null

        /**
         * Assigns the click listener and returns the companion itself, so further setup calls can
         * be chained on it.
         */
        fun withClickListener(click: () -> Boolean) = apply { clickListener = click }
    }
}
