/*
 * A pass-through: the data goes to Singular.adRevenue with nothing added or checked.
 */
package revenue

import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData

/**
 * Ad revenue reports to Singular.
 */
object SingularSdk {
    fun reportAdRevenue(data: SingularAdData) {
        Singular.adRevenue(data)
    }
}
