/*
 * Decides whether an image load should proceed by checking whether a Context leads to a live
 * Activity. A direct Activity is checked as is. A ContextWrapper is unwrapped one level only, so
 * deeper wrappers, application contexts and null all fall through to true.
 */
package com.lorrotix.ai.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 判断 Activity 是否可用
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Any context that is not an Activity and not a one-level wrapper around one is allowed.
        // For example, a null context fails both instanceof checks and returns true.
        return true;
    }

    /**
     * Activity is destroy boolean.
     *
     * @param activity the activity
     * @return the boolean
     */
    private static boolean isDestroy(Activity activity) {
        // A missing Activity counts as destroyed, so the caller skips the request.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
