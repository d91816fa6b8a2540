/*
 * Starts downloads of the task's big icon and big picture bitmaps side by side within one
 * coroutine scope, then stores each result in its matching Ref holder for the caller.
 */
package notification.sender

import android.content.Context
import android.graphics.Bitmap
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun downloadImagesCoroutine(
    ref1: Ref.ObjectRef<Bitmap>,
    ref2: Ref.ObjectRef<Bitmap>,
    task: LocalNotificationTask,
    context: Context
) {
    coroutineScope {
        // both images are loaded in parallel
        val deferred1 = async {
            task.getBigIconBitmap(context)
        }
        val deferred2 = async {
            task.getBigPictureBitmap(context)
        }
        // Await order only decides which Ref gets which bitmap; if either load throws, the scope
        // cancels the other and rethrows.
        ref1.element = deferred1.await()
        ref2.element = deferred2.await()
    }
}
