/*
 * File, string and small value helpers: UTF-8 text reading and writing, MD5-based cache names for
 * urls, and wrappers that print a failure of a block or a release instead of throwing it.
 */
package app.util

import android.graphics.Bitmap
import java.io.File
import java.security.MessageDigest

/** The file's whole text, read as UTF-8. */
fun File.readFileText(): String = readText(Charsets.UTF_8)

/** Replaces the file's content with [text] in UTF-8, making its folder when missing. */
fun File.writeFileText(text: String) {
    // A path without a parent skips this step, and mkdirs does nothing on a folder that already
    // exists.
    parentFile?.mkdirs()
    writeText(text, Charsets.UTF_8)
}

/** The lowercase hex MD5 of the string's UTF-8 bytes. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** Runs [block], printing and swallowing any failure. */
inline fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Only Exception is caught, so errors such as OutOfMemoryError still propagate.
        e.printStackTrace()
    }
}

/** [value], or [defaultValue] when it is null. */
fun <T> valueOrDefault(value: T?, defaultValue: T): T = value ?: defaultValue

/** Frees a screen's resource: closes what can be closed and recycles a bitmap; failures are printed. */
fun releaseSafely(resource: Any?) {
    try {
        // Anything that is neither closeable nor a bitmap is left alone, and null matches neither
        // branch.
        when (resource) {
            is AutoCloseable -> resource.close()
            is Bitmap -> if (!resource.isRecycled) resource.recycle()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The url's last path segment without its query: "a/b/c.png?x=1" gives "c.png". */
val String.fileName: String
    get() = substringAfterLast('/').substringBefore('?')

/** A cache file name unique to the url (its MD5), keeping the url's extension. */
fun String.toCacheFileName(): String {
    val extension = fileName.substringAfterLast('.', "")
    return if (extension.isEmpty()) md5() else "${md5()}.$extension"
}

/** True for a string with some non-blank text. */
fun String?.isValid(): Boolean = !isNullOrBlank()

/** A random position in the list where an item can be inserted, 0 to size. */
fun List<*>.randomIndex(): Int = (0..size).random()
