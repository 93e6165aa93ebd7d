package com.bj.carnet.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an image and decodes it. Blocking: call it on a worker thread.
 */
object BitmapFileSetting {
    private val client = OkHttpClient()

    /**
     * Returns null when the download fails or the body is not a decodable image.
     */
    fun getBitMBitmap(url: String): Bitmap? {
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    null
                } else {
                    BitmapFactory.decodeStream(body.byteStream())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            // malformed url
            e.printStackTrace()
            null
        }
    }
}
