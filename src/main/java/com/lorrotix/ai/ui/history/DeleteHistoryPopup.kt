/*
 * An attached popup inflated from popup_delete_history; tapping its text view closes the popup
 * first and then runs the caller's onDelete callback.
 */
package com.lorrotix.ai.ui.history

import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.widget.shape.ShapeTextView

class DeleteHistoryPopup(context: Context, val onDelete: () -> Unit) :
    AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_delete_history
    }

    override fun onCreate() {
        tvDelete.setOnClickListener {
            dismiss()
            onDelete.invoke()
        }
    }

    val tvDelete by lazy {
        findViewById<ShapeTextView>(R.id.tv)
    }

}
