package app.errors

import gd.a_2

/**
 * Throwable.addSuppressed exists only from API 19, so lower levels use the base handling instead.
 */
class SuppressingExceptionHandler : a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        // addSuppressed is used unless the SDK level is known to be below 19
        if (BuildVersion.SDK_INT != null && BuildVersion.SDK_INT < 19) {
            super.a(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    // SDK level read by reflection; null when it is not available or not positive
    private object BuildVersion {
        /**
         * Off Android this lookup fails and gives null, which leads to addSuppressed.
         */
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
