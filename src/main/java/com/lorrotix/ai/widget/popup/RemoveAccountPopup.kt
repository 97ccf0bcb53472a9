/*
 * A centered confirmation dialog for removing an account. Cancel only closes it, while confirm
 * closes it and then runs the caller's onConfirm, which carries out the actual removal.
 */
package com.lorrotix.ai.widget.popup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.databinding.PopupRemoveAccountBinding

class RemoveAccountPopup(context: Context,val onConfirm:()->Unit) : CenterPopupView(context) {

    val mDataBind by lazy { PopupRemoveAccountBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_remove_account
    }

    override fun onCreate() {
        mDataBind.tvCancel.setOnClickListener {
            dismiss()
        }
        mDataBind.tvConfirm.setOnClickListener {
            dismiss()
            // Runs after dismiss, so the callback fires even though the popup is already closing.
            onConfirm()
        }
    }
}
