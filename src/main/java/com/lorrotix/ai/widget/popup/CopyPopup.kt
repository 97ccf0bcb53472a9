/*
 * A bubble popup attached to another view, offering one copy action: tapping it closes the popup,
 * then passes the stored text to the app's copy helper.
 */
package com.lorrotix.ai.widget.popup

import android.content.Context
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.app.copy
import com.lorrotix.ai.databinding.PopupCopyBinding

class CopyPopup(context: Context, val text: String) : BubbleAttachPopupView(context) {

    /**
     * Lazy, so binding happens on first use in onCreate, against popupImplView.
     */
    val mDatabind by lazy { PopupCopyBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_copy
    }

    override fun onCreate() {
        mDatabind.tvCopy.setOnClickListener {
            dismiss()
            copy(text)
        }
    }
}
