// Stand-in for XPopup's XPopupUtils: saves an image to the photo album.
package com.lxj.xpopup.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

public class XPopupUtils {
    // Reads the loader's file off the main thread, adds it to MediaStore's images with the type
    // its bytes show, then toasts the outcome on the main thread.
    public static void saveBmpToAlbum(Context context, XPopupImageLoader imageLoader, Object uri) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                byte[] bytes = Files.readAllBytes(imageLoader.getImageFile(context, uri).toPath());
                String mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
                if (mime == null || !mime.startsWith("image/")) mime = "image/jpeg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + mime.substring(6));
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                if (Build.VERSION.SDK_INT >= 29) values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(item)) {
                    out.write(bytes);
                }
                saved = true;
            } catch (Exception e) {
                Log.w("XPopupUtils", e);
            }
            boolean ok = saved;
            main.post(() -> Toast.makeText(context, ok ? "Saved to album" : "Save failed", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
