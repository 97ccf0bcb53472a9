/*
 * String helpers for paths, plus a stream-to-file copy. copyFile opens src and hands it to copy,
 * which FileHelperQ also uses. copy closes only the output it opens, so the caller owns the input.
 */
package com.lorrotix.ai.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

    /**
     * The text after the last dot of the name, e.g. "PDF" for "a/b.PDF"; "" when there is none.
     */
    public static String getFileExName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The part after the last slash.
     */
    public static String getFileName(String path) {
        // With no slash, -1 + 1 = 0 gives back the whole path; a trailing slash gives an empty
        // name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isStringEmpty(String s, boolean trim) {
        // With trim true, whitespace-only strings also count as empty.
        return s == null || (trim ? s.trim() : s).isEmpty();
    }

    public static boolean copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src)) {
            return copy(in, dest);
        }
    }

    /**
     * Writes everything from in into dest, replacing it.
     */
    static boolean copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        // Reaching here means every read was written; failures throw instead of returning false.
        return true;
    }
}
