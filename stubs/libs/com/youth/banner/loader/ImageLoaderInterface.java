// Stand-in for Banner 1.4.x (the non-generic ImageLoaderInterface of the earlier 1.4 releases; the app
// casts to the bare type): what Banner uses to make and fill the ImageView of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoaderInterface extends Serializable {
    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
