/*
 * A centered message dialog that shows caller text, has an optional cancel button, and has a
 * confirm button that runs the onConfirm callback.
 */
package com.lorrotix.ai.widget.popup

import android.content.Context
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.databinding.PopupTipBinding

class TipPopup(
    context: Context,
    val text: String,
    val showCancel: Boolean = true,
    val onConfirm: () -> Unit
) : CenterPopupView(context) {

    val mDataBind by lazy { PopupTipBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tip
    }

    override fun onCreate() {
        mDataBind.apply {
            tvContent.text = text
            tvCancel.setOnClickListener { dismiss() }
            // With showCancel false, neither click handler here calls dismiss, so closing the
            // dialog is left to onConfirm or the caller.
            tvCancel.isVisible = showCancel
            tvConfirm.setOnClickListener {
                // Without a cancel button the popup stays open after confirming
                if (showCancel) dismiss()
                // The callback runs on every tap, so repeated taps on a popup that stays open call
                // it repeatedly.
                onConfirm()
            }
        }
    }
}
