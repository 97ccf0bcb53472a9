/*
 * A stateless comparison of the running API level with Android 10.
 */
package com.lorrotix.ai.ui.invitation;

import android.os.Build;

public class AndriodVersion {

    /**
     * Android 10 (Q) or later.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
