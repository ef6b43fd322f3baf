/*
 * Caches campaign images on disk under the app cache directory, one subfolder per caller-given
 * folder, each file named by the SHA-256 of its URL, so a URL is downloaded once and decoded from
 * disk afterwards.
 */
package com.minevel.aiqua.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Images of in-app campaigns: downloaded once into a cache folder (one per use, e.g. "qginapp")
 * and decoded from there.
 */
object ImageLoader {
    private var cacheRoot: File? = null

    @JvmStatic
    fun init(context: Context) {
        cacheRoot = File(context.cacheDir, "aiqua_images")
    }

    @JvmStatic
    fun loadBitmap(context: Context, url: String, folder: String): Bitmap? {
        // Falls back to the same path init would set, so loading works before init.
        val dir = File(cacheRoot ?: File(context.cacheDir, "aiqua_images"), folder)
        val file = File(dir, SdkUtils.hash(url))
        if (!file.exists()) {
            try {
                dir.mkdirs()
                // The download runs on the calling thread, so callers must stay off the main
                // thread.
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                try {
                    if (connection.responseCode != 200) return null
                    // Writing to a .part file and renaming means the exists check never sees a
                    // half-written image.
                    val tmp = File(dir, file.name + ".part")
                    connection.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                    tmp.renameTo(file)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                SdkUtils.logError(e, "ImageLoader", "Failed to download $url")
                return null
            }
        }
        return BitmapFactory.decodeFile(file.path)
    }
}
