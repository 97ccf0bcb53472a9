// Stand-in for JetpackMvvm's FileTool: human readable file sizes.
package me.hgj.jetpackmvvm.ext.download

import java.util.Locale

object FileTool {
    /** 1572864 gives "1.50MB", 12288 gives "12.00KB". */
    fun bytes2kb(bytes: Long): String {
        val kb = bytes / 1024.0
        return if (kb >= 1024) String.format(Locale.US, "%.2fMB", kb / 1024)
        else String.format(Locale.US, "%.2fKB", kb)
    }
}
