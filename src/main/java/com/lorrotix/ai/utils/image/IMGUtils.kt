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
        if (FileUtils.createFileByDeleteOldFile(file)){
            try {
                val fos = FileOutputStream(file)
                // Always encodes as JPEG at quality 100, whatever extension filePath has.
                bm?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Returned even if the write threw; null only for a null bitmap or a failed create.
            return file
        }
        return null
    }

}
