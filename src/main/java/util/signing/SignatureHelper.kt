/*
 * Builds a colon-separated string of Base64 SHA-1 digests of the app's signing signatures. It
 * returns an empty string if the package or the algorithm cannot be found.
 */
package util.signing

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper
{
    fun getSignatureHash(context: Context) : String
    {
        try
        {
            val signatures: Array<Signature> = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
            var signatureHash = StringBuilder()
            val helper: MessageDigest = MessageDigest.getInstance("SHA1")
            signatures.forEach { signature: Signature ->
                helper.update(signature.toByteArray())
                // Calling digest() resets the MessageDigest, so each entry hashes only its own
                // signature; Base64.DEFAULT also ends each entry with a line break.
                signatureHash.append(Base64.encodeToString(helper.digest(), Base64.DEFAULT)).append(":")
            }

            if (signatureHash.isNotEmpty())
            {
                // Drops the trailing colon; with no signatures the string stays empty.
                signatureHash.setLength(signatureHash.length - 1)
            }

            return signatureHash.toString()
        }
        catch (e: PackageManager.NameNotFoundException)
        {
        }
        catch (e: NoSuchAlgorithmException)
        {
        }

        return ""
    }
}
