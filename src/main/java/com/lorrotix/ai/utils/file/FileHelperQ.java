/*
 * Reads the metadata and bytes behind a content Uri. getFileInfoByUri packs the first row of one
 * provider query into an immutable FileInfo. copyFile streams the Uri into a local file through
 * FileHelper.copy, opened with the resolver of Utils.getApp. Any exception becomes null or false.
 */
package com.lorrotix.ai.utils.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.InputStream;

/**
 * Files reached through a content Uri (the document picker of Android Q and later).
 */
public class FileHelperQ {

    public static class FileInfo {
        private final String name;
        private final String type;
        private final long size;
        private final long lastModified;

        /**
         * Package-private, so code outside this package only reads FileInfo through its getters.
         */
        FileInfo(String name, String type, long size, long lastModified) {
            this.name = name;
            this.type = type;
            this.size = size;
            this.lastModified = lastModified;
        }

        public String getName() { return name; }

        public String getType() { return type; }

        public long getSize() { return size; }

        public long getLastModified() { return lastModified; }
    }

    /**
     * Name, MIME type, size and last-modified time of the document; null when it can't be read.
     */
    public static FileInfo getFileInfoByUri(Context context, Uri uri) {
        // A null projection asks for every column; try-with-resources closes the cursor on every
        // return path.
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c == null || !c.moveToFirst()) return null;
            // Optional column: the index is -1 when absent, and lastModified is then 0. Name and
            // size use getColumnIndexOrThrow, so a provider lacking either leads to null.
            int modified = c.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
            return new FileInfo(
                    c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)),
                    context.getContentResolver().getType(uri),
                    c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)),
                    modified < 0 ? 0 : c.getLong(modified));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the document's bytes into dest; false when it can't be read or written.
     */
    public static boolean copyFile(Uri uri, File dest) {
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
            // A null stream returns false before dest is opened or created.
            return in != null && FileHelper.copy(in, dest);
        } catch (Exception e) {
            return false;
        }
    }
}
