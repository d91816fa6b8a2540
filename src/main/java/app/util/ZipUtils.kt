/*
 * Writes a file or a directory's contents into a zip archive. zipDirectory opens the output and
 * passes each top-level item to addToZip, which recurses through directories and names each entry
 * by its path below src.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    @Suppress("SameParameterValue")
    fun zipDirectory(src: String, zipPath: String): Boolean {
        // The source directory's own name is left out, so src/a/b.txt becomes entry a/b.txt, and a
        // single source file becomes an entry named after it.
        try {
            ZipOutputStream(FileOutputStream(File(zipPath))).use { zos ->
                File(src).let { f ->
                    if (f.isFile) {
                        addToZip(zos, f, "")
                    } else {
                        f.listFiles()?.forEach { addToZip(zos, it, "") }
                    }
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    @Throws(IOException::class)
    fun addToZip(zos: ZipOutputStream, file: File, baseDir: String) {
        try {
            // Only files make entries, so empty directories vanish. An IOException on one file is
            // printed and skipped, and zipDirectory still returns true.
            if (file.isDirectory) {
                val files = file.listFiles() ?: return
                files.forEach { addToZip(zos, it, baseDir + file.name + "/") }
            } else {
                FileInputStream(file).use { fis ->
                    zos.putNextEntry(ZipEntry(baseDir + file.name))
                    val buf = ByteArray(4096)
                    var len: Int
                    while (fis.read(buf).also { len = it } != -1) {
                        zos.write(buf, 0, len)
                    }
                    zos.closeEntry()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
