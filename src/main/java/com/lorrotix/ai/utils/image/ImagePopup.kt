/*
 * A full-screen image viewer with its own layout: a back button, a caller-given title and an edit
 * button that is shown only when an edit action is passed.
 */
package com.lorrotix.ai.utils.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lorrotix.ai.R

class ImagePopup(context: Context, val title:String, val edit:(()->Unit)? = null) :
    ImageViewerPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_image
    }

    override fun isSaveEnabled(): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_back).also {
            it.setOnClickListener {
                dismiss()
            }
            // Moves the back button down by the status bar height so it sits below the bar.
            BarUtils.addMarginTopEqualStatusBarHeight(it)
        }
        findViewById<TextView>(R.id.tv_title).setText(title)
        // With no edit action the button is removed from layout; otherwise a tap runs the action,
        // and this handler does not dismiss the popup.
        if (edit==null){
            findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
                edit?.invoke()
            }
        }
    }

}
