/*
 * Starts Singular with the config built from SingularSettings and returns the SDK's answer.
 */
package attribution

import android.content.Context
import com.singular.sdk.Singular

/**
 * Starts Singular attribution from the splash screen.
 */
object SingularSdk {
    fun init(context: Context, settings: SingularSettings): Boolean {
        return Singular.init(context, settings.toConfig())
    }
}
