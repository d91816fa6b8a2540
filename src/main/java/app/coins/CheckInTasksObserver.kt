/*
 * Observes an adapter position and plays a coin fly-in animation from that row's status view to
 * the coin icon. It runs only when the row is laid out as a SubTaskViewHolder; for any other or
 * missing holder nothing happens. Five image views fly with different offsets, and only the last
 * one triggers CheckInCountAnimator when it ends.
 */
package app.coins

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coins2.ContinuousCheckInDialogAdapter
import app.view.animateFlyIn
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment
import kotlin.jvm.internal.Lambda

class CheckInTasksObserver(val fragment: ContinuousCheckInDialogFragment) :
    Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // The observed value must be a Number; it is the adapter position of the finished task.
        val intValue = (obj as Number).toInt()
        val binding2 = fragment.viewBinding
        val findViewHolderForAdapterPosition: RecyclerView.ViewHolder? = binding2.taskRecyclerView.findViewHolderForAdapterPosition(intValue)
        if (findViewHolderForAdapterPosition is ContinuousCheckInDialogAdapter.SubTaskViewHolder) {
            val statusView: View = findViewHolderForAdapterPosition.statusView
            val iArr = IntArray(2)
            // Both points are converted to screen-space centres: on-screen top-left plus half the
            // width and height.
            statusView.getLocationOnScreen(iArr)
            iArr[0] = iArr[0] + statusView.width / 2
            iArr[1] = iArr[1] + statusView.height / 2
            val coinIV: View = binding2.coinIV
            val iArr2 = IntArray(2)
            coinIV.getLocationOnScreen(iArr2)
            iArr2[0] = iArr2[0] + coinIV.width / 2
            iArr2[1] = iArr2[1] + coinIV.height / 2
            val width = statusView.width
            // Offsets spread the five coins across the status width; for width 41 they are -41,
            // -20 (integer division truncates toward zero), none, 20 and 41.
            var i = -width
            binding2.animIV.animateFlyIn(iArr, iArr2, i, i)
            i /= 2
            binding2.anim2IV.animateFlyIn(iArr, iArr2, i, i)
            binding2.anim3IV.animateFlyIn(iArr, iArr2)
            binding2.anim4IV.animateFlyIn(iArr, iArr2, width / 2, width / 2)
            // Only this last coin gets the end action, so the count animation runs once per
            // flight.
            binding2.anim5IV.animateFlyIn(iArr, iArr2, width, width, endAction = CheckInCountAnimator(fragment))
        }
    }
}
