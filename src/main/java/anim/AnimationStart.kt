package anim

import android.animation.AnimatorListenerAdapter

/**
 * The default listener handed along with a fade: it adds nothing of its own.
 */
object AnimationStart : AnimatorListenerAdapter()
