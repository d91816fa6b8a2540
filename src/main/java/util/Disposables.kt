package util

import android.view.ViewGroup
import app.events.clearContainers

/** Destroys the ads in each registered container, empties them and clears the list. */
fun MutableList<out ViewGroup?>.disposeAll() = clearContainers(this)
