/*
 * Separates success, carrying the result Uri, from failure, carrying its Throwable.
 */
package touch

import android.net.Uri

/** The end of a crop: the written image, or what went wrong. */
interface CropCallback {
    fun onCropComplete(resultUri: Uri)
    fun onCropError(t: Throwable)
}
