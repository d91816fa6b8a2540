package app.puzzle

import android.animation.Animator
import app.events.showView
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity

// Shows the origin image while the animation runs and sets up the puzzle list when it ends.

class OriginAnimatorListener(private val activity: PuzzleActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit

    /**
     * List setup is run through runIfAlive, so an animation ending after the activity dies sets
     * nothing up.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.runIfAlive(PuzzleListSetup(activity))
    }

    /**
     * A cancelled animation skips list setup and leaves the origin image visible.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        activity.binding.ivOriginPuzzle.showView()
    }
}
