/*
 * Verifies a purchase's JSON against its Base64 signature, using an RSA public key given as Base64
 * of its X.509 encoding.
 */
package billing2

import android.text.TextUtils
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's public key. Any failure, including a key that
 * does not decode, makes the purchase invalid.
 */
object Security {

    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Empty data, an empty key or an empty signature fails before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false
        }
        return try {
            val key = generatePublicKey(base64PublicKey)
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            // SHA1withRSA over the JSON's UTF-8 bytes.
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(signedData.toByteArray())
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            false
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
    }
}
