package com.happy.platform.product;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for String URLs; protocol-relative ones ("//...") are loaded over http.
 */
public class GlideProductImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = String.valueOf(path);
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
