/*
 * Bridges XPopup's image viewer to Glide, both for showing an image and for getting it as a local
 * file.
 */
package com.lorrotix.ai.utils.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Loads viewer images with Glide; the file of an image comes from Glide's disk cache,
 * downloading it first when needed.
 */
public class CacheImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // Glide.with(imageView) ties the request to the screen hosting the view, so the request
        // stops when that screen goes away.
        Glide.with(imageView).load(uri).into(imageView);
    }

    /**
     * Blocks until the file is ready, so it must not run on the main thread; null on failure.
     */
    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // get blocks until the download finishes; an interrupt or a load failure arrives as an
            // exception.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
