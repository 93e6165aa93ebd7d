package com.bj.carnet.util

import android.os.Environment

/**
 * Where downloaded files are put.
 */
object FileHelper {

    /**
     * The external storage Download folder, created when missing.
     */
    fun getDownloadApkCachePath(): String {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
