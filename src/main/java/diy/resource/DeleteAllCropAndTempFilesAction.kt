/*
 * Recursively deletes the tree from f0_2.g(), only logging failures, then always calls f0_2.f().
 */
package diy.resource

import ud.f0_2

class DeleteAllCropAndTempFilesAction {
    suspend operator fun invoke() {
        try {
            f0_2.g().deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        f0_2.f()
    }
}
