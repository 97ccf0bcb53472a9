/*
 * Sets up a screen whose controls only close it or toggle the agreement checkbox cb. It also turns
 * tv into four clickable spans: the first and third toggle cb, and the second and fourth open
 * agreement pages in WebActivity.
 */
package com.lorrotix.ai.ui.login

import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivityLoginEmailBinding
import com.lorrotix.ai.ui.web.WebActivity

class EMailLoginActivity : BaseActivity<LoginViewModel, ActivityLoginEmailBinding>() {
    override fun onCreate() {
        initViews()
    }

    /**
     * with(mDatabind) lets the binding's views be named directly. The SpanUtils chain appends each
     * string with its own click span, using false for no underline, and create() writes the result
     * into tv.
     */
    private fun initViews() = with(mDatabind) {
        setTopView(ivBack)
        // Tapping v calls cb.performClick(), so the area next to the checkbox toggles it the same
        // way a direct tap would.
        v.setOnClickListener {  cb.performClick() }
        ivBack.setOnClickListener {  finish() }
        tvEmailLogin.setOnClickListener {
            // tvEmailLogin only finishes this screen and starts no login of its own.
            finish()
        }
        //创建并设置SpannableStringBuilder
        SpanUtils.with(tv)
            .append(ss(R.string.text_wyydbty))
            .setClickSpan(getColor(R.color.textColor_666), false, { widget: View -> cb.performClick() })
            .append(ss(R.string.text_fwtk))
            .setClickSpan(getColor(R.color.textColor333), false) {     WebActivity.load(this@EMailLoginActivity,"http://legal.example/treaty/user.html") }
            .append(ss(R.string.text_y))
            .setClickSpan(getColor(R.color.textColor_666), false, { widget: View -> cb.performClick()})
            .append(ss(R.string.text_ystk))
           .setClickSpan(getColor(R.color.textColor333), false, { widget: View ->     WebActivity.load(this@EMailLoginActivity,"http://legal.example/treaty/yinsi.html")})
            .create()

    }

}
