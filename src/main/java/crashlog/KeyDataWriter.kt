/*
 * Meant to be run as a task; each run overwrites the file with the whole map, so the file holds
 * only the latest keys.
 */
package crashlog

import d6.CrashlyticsController
import org.json.JSONObject
import java.io.File

/** Writes the crash log's custom keys as JSON to the keys file in the app's files folder. */
class KeyDataWriter(
    private val controller: CrashlyticsController,
    private val keys: Map<String, String>
) : Runnable {
    override fun run() {
        val context = controller.context ?: return
        val dir = File(context.filesDir, ".crashlytics")
        // A folder that cannot be made ends the run without writing anything.
        if (!dir.exists() && !dir.mkdirs()) return
        File(dir, "keys.meta").writeText(JSONObject(keys as Map<*, *>).toString())
    }
}
