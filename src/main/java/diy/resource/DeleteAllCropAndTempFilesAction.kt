package diy.resource

import jd.d_2
import ud.f0_2

class DeleteAllCropAndTempFilesAction {
    /**
     * Any exception from the first call is printed and swallowed, so f0_2.f() still runs after it.
     */
    suspend operator fun invoke() {
        try {
            d_2.W(f0_2.g())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        f0_2.f()
    }
}
