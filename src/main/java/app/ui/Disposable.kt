package app.ui

import android.view.ViewGroup

/** An ad container a screen registers; its ads are destroyed and its views removed when the screen goes. */
typealias Disposable = ViewGroup
