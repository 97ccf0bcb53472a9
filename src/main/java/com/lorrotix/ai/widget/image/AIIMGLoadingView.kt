/*
 * A loading indicator that inflates its own layout into itself and starts two separately loaded
 * animations on two image views as soon as it is constructed, with no call needed to start them.
 */
package com.lorrotix.ai.widget.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrotix.ai.R

class AIIMGLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_loading_ai_img, this, true)
        val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_loading)
        val rotateAnim2 = AnimationUtils.loadAnimation(context, R.anim.anim_loading2)
        // Setting the interpolator after loading replaces the one in the resource, so each
        // animation runs at a constant rate.
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim2.interpolator = LinearInterpolator()
        findViewById<ImageView>(R.id.iv1).apply {
            startAnimation(rotateAnim)
        }
        findViewById<ImageView>(R.id.iv2).apply {
            startAnimation(rotateAnim2)
        }
    }
}
