/*
 * Deletes a batch of crash reports only when the Graph upload confirms success.
 */
package app.crash

import app.instrument.CrashReport
import com.facebook.GraphRequest
import com.facebook.GraphResponse

/** Clears the sent reports once the upload of the batch succeeded. */
class CrashUploadCallback(private val reports: List<CrashReport>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // This needs both no error and a JSON body with success true; a missing body or field
            // counts as failure.
            if (response.error == null && response.getJSONObject()?.optBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        } catch (e: Exception) {
            // the reports stay for the next upload
        }
    }
}
