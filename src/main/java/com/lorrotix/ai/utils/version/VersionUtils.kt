/*
 * Compares dotted version strings part by part as integers, and opens a URL through the
 * application context held by utilcode's Utils, with no Activity required.
 */
package com.lorrotix.ai.utils.version

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.Utils

object VersionUtils {

    /**
     * True when newest is a higher dotted version than current, compared number by number
     * ("1.10" > "1.9"; a missing or non-numeric part counts as 0).
     */
    fun checkNeedUpgrade(current: String, newest: String): Boolean {
        // E.g. "1.2.x" becomes [1, 2, 0] and " 3 .1" becomes [3, 1].
        val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = newest.split(".").map { it.trim().toIntOrNull() ?: 0 }
        // The first differing part decides; "1.2" against "1.2.0" runs out equal and returns
        // false.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return y > x
        }
        return false
    }

    /**
     * Opens url in whichever app views it, e.g. the browser for a download link.
     */
    fun openUrl(url: String) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not an Activity.
        Utils.getApp().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
