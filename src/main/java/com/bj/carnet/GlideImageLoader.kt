/*
 * Lets the banner widget draw its images through Glide.
 */
package com.bj.carnet

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // The cast requires path to be an Int, such as a drawable resource id.
        Glide.with(context).load(path as Int).into(imageView)
    }
}
