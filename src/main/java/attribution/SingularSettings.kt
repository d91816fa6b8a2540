/*
 * Holds the Singular API key, the secret and an optional Facebook app id as settable fields.
 */
package attribution

import com.singular.sdk.SingularConfig

/**
 * The Singular settings the app starts with; toConfig() makes the SDK's config from them.
 */
class SingularSettings {
    var apiKey: String = ""
    var secret: String = ""
    var facebookAppId: String? = null

    fun toConfig(): SingularConfig = SingularConfig(apiKey, secret).apply {
        // The Facebook app id is added only when it is set.
        facebookAppId?.let { withFacebookAppId(it) }
    }

    override fun toString(): String = "SingularSettings(facebookAppId=$facebookAppId)"
}
