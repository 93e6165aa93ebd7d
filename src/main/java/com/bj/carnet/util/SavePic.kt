/*
 * Writes a bitmap as a JPEG into the public Pictures folder, then asks the media scanner to index
 * the file so gallery apps list it. Every outcome ends in a toast, and both a null bitmap and any
 * IOException give the failure one.
 */
package com.bj.carnet.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves pictures to the public Pictures folder and registers them with the media store.
 */
object SavePic {

    fun saveBmp2Gallery(bitmap: Bitmap?, picName: String, context: Context) {
        if (bitmap == null) {
            ToastUtils.showToastShort("图片保存失败")
            return
        }
        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!dir.exists() && !dir.mkdirs()) {
                throw IOException("cannot create " + dir.absolutePath)
            }
            // A picName that was used before gives the same file, which is overwritten.
            val file = File(dir, "$picName.jpg")
            // use closes the stream even when encoding fails and the IOException is thrown.
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw IOException("cannot encode " + file.absolutePath)
                }
            }
            MediaScannerConnection.scanFile(
                context.applicationContext, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null
            )
            ToastUtils.showToastShort("图片已保存到相册")
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showToastShort("图片保存失败")
        }
    }
}
