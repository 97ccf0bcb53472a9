/*
 * Writes a bitmap to a given path as a JPEG at quality 100, replacing any file already there, and
 * returns the written file.
 */
package com.lorrotix.ai.utils.image

import android.graphics.Bitmap
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object IMGUtils {

    fun saveBitmap(filePath: String, bm: Bitmap?):File? {
        if (bm == null) {
            return null
        }
        var file = File(filePath)
        // The old file at the path is deleted first; if the new file can't be created, nothing is
        // written.
        if (FileUtils.createFileByDeleteOldFile(file)){
            try {
                val fos = FileOutputStream(file)
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            // null for a null bitmap, a failed create or a failed write.
            return file
        }
        return null
    }

}
