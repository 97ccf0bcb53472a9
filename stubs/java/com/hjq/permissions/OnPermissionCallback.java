// Stand-in for XXPermissions' OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some of the permissions are granted; allGranted when every one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** None of the permissions was granted. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
