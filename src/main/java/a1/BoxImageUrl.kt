/*
 * Turns a nullable background path into the URL string the box renderer loads: web and file URLs
 * pass through unchanged, and a bare path becomes a file URI.
 */
package a1

import java.io.File

/**
 * A DIY gravity background as the box renderer loads it: remote urls unchanged, a local path as its
 * file URI; empty when there is none.
 */
fun String?.toBoxImageUrl(): String {
    if (isNullOrEmpty()) return ""
    return if (startsWith("http://") || startsWith("https://") || startsWith("file:")) this else File(this).toURI().toString()
}
