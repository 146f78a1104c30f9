/*
 * Saves a URL's body into a file with a blocking GET; a null URL or file returns at once.
 */
package com.velrirel.wl11270.components

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a URL into a file on the calling (worker) thread; errors are only logged.
 */
class FileDownloader {
    val TAG = "FileDownloader"

    fun downloadFile(fileUrl: String?, file: File?) {
        if (fileUrl == null || file == null) return
        try {
            val connection = URL(fileUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // For an HTTP error status, inputStream throws before the file is opened, so the catch
            // logs it and the target file is left untouched; use closes both streams either way.
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            connection.disconnect()
        } catch (e: Exception) {
            Log.e(TAG, "downloadFile: $e")
        }
    }
}
