package app.ui

import androidx.fragment.app.DialogFragment

/** The base of the app's dialogs and of the fragments shown as pages or dialogs. */
open class BaseDialogFragment : DialogFragment()
