/*
 * A centered consent dialog. onCreate builds its body from string resources with two tappable
 * links that open web pages in WebActivity. One button exits the app, and the other records
 * agreement in AppConfig. Both buttons close the dialog first.
 */
package com.lorrotix.ai.widget.popup

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.databinding.PopupProtocolBinding
import com.lorrotix.ai.ui.web.WebActivity

class ProtocolPopup(context: Context) : CenterPopupView(context) {

    val mDataBind by lazy { PopupProtocolBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_protocol
    }

    override fun onCreate() {
        // Each setClickSpan styles the segment appended just before it, so text_protocol2 and
        // text_protocol22 become the links. The false argument leaves them without an underline.
        SpanUtils.with(mDataBind.tvContent)
            .append(ss(R.string.text_protocol1))
            .append(ss(R.string.text_protocol2))
            .setClickSpan(context.getColor(R.color.textColor_blue), false) {
                WebActivity.load(
                    activity,
                    "http://app.example/treaty/yinsi.html"
                )
            }
            .append(ss(R.string.text_protocol3))
            .append(ss(R.string.text_protocol22))
            .setClickSpan(context.getColor(R.color.textColor_blue), false) {
                WebActivity.load(
                    activity, "http://app.example/treaty/user.html"
                )
            }
            .append(ss(R.string.text_protocol4))
            .create()
        mDataBind.tvCancel.setOnClickListener {
            dismiss()
            // Cancel never writes agreeProtocol, so declining ends the app rather than leaving a
            // recorded refusal.
            AppUtils.exitApp()
        }
        mDataBind.tvConfirm.setOnClickListener {
            dismiss()
            // Only this path sets the flag, and it only ever sets it to true.
            AppConfig.agreeProtocol = true
        }
    }
}
