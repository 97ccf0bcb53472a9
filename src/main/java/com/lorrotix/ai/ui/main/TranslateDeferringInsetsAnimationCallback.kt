/*
 * Resizes a view to follow a window insets animation. On each animation frame, it sets the view's
 * height to its first-read height minus how far the deferred insets exceed the persistent ones.
 * When the animation ends, it restores that height if the soft keyboard is hidden.
 */
package com.lorrotix.ai.ui.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils

class TranslateDeferringInsetsAnimationCallback(
    private val activity: Activity,
    private val view: View,
    val persistentInsetTypes: Int,
    val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP,
    val onAnim: (() -> Unit)? = null
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    /**
     * Read once, on first access, so the view must be laid out at full size before the first
     * onProgress. Otherwise every later height is based on a shrunk or zero value.
     */
    val h: Int by lazy {
        view.height
    }

    init {
        // Bitwise AND of the two type masks must be zero, so no inset type is counted on both
        // sides of the subtraction.
        require(persistentInsetTypes and deferredInsetTypes == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain " +
                    "any of  same WindowInsetsCompat.Type values"
        }
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        LogUtils.d("onStart")
        return super.onStart(animation, bounds)
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Compute the desired change based on the difference between the persistent
        // insets and the deferred ones.
        val typesInset = insets.getInsets(deferredInsetTypes)
        val otherInset = insets.getInsets(persistentInsetTypes)
        // Example: deferred bottom 800 and persistent bottom 120 give a diff of 680, so the height
        // becomes h - 680. Insets.max with NONE turns any negative side into 0, so the view never
        // grows past h.
        val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)
        // Shrink the view's height by the animated bottom inset.
        val layoutParams = view.layoutParams
        layoutParams.height = h - diff.bottom
        view.layoutParams = layoutParams


        // Return the original insets so other callbacks still receive them.
        onAnim?.invoke()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        LogUtils.d("onEnd")
        // While the keyboard stays open, the last shrunk height from onProgress is kept. Only a
        // hidden keyboard resets the view to h.
        if (!KeyboardUtils.isSoftInputVisible(activity)) {
            val layoutParams = view.layoutParams
            layoutParams.height = h
            view.layoutParams = layoutParams
        }
    }


}
