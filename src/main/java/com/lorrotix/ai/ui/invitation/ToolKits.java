/*
 * Writes a bitmap to shared Pictures storage as a PNG named after the current time in
 * milliseconds. saveBmp2Gallerry_Q goes through a MediaStore entry, while saveBmp2Gallery_old
 * writes a file by path and asks the media scanner to index it. Both return false instead of
 * throwing when the input is null or a step fails.
 */
package com.lorrotix.ai.ui.invitation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves a bitmap as a PNG into the gallery.
 */
public class ToolKits {

    /**
     * Android Q and later: a new MediaStore image under Pictures.
     */
    public static boolean saveBmp2Gallerry_Q(Context context, Bitmap bmp) {
        if (context == null || bmp == null) return false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        // A null Uri means the provider refused the entry, and nothing is written.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // out can be null when the provider opens no stream; the quality of 100 is ignored for
            // PNG.
            return out != null && bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Before Android Q: a file in the public Pictures folder, then a media scan so the gallery
     * lists it.
     */
    public static boolean saveBmp2Gallery_old(Context context, Bitmap bmp) {
        if (context == null || bmp == null) return false;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Two saves in the same millisecond get the same name, and FileOutputStream overwrites the
        // first file.
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) return false;
        } catch (Exception e) {
            return false;
        }
        // Sent after the try block has closed the stream, so the scan sees the finished file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
