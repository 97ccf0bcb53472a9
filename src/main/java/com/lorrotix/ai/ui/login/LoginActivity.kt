/*
 * Runs the phone login screen through LoginViewModel. onCreate wires the views, asks for an update
 * check, and shows ProtocolPopup until AppConfig.agreeProtocol is set. tvSend calls sendSms. A
 * successful smsResult starts a 60-step countdown on tvSend and, for new users, shows etInvitation
 * filled from the clipboard. tvLogin calls login only while cb is checked, and a successful
 * loginResult replaces this screen with MainActivity. Each request is sent from a listener, and
 * its outcome reaches the observers registered in createObserver.
 */
package com.lorrotix.ai.ui.login

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.countDown
import com.lorrotix.ai.app.simpleShow
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivityLoginBinding
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.web.WebActivity
import com.lorrotix.ai.utils.version.VersionUtils
import com.lorrotix.ai.widget.popup.ProtocolPopup
import com.lorrotix.ai.widget.popup.TipPopup
import me.hgj.jetpackmvvm.util.startActivity

/**
 * 登录页面
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    override fun onCreate() {
        initViews()
        initData()
    }

    private fun initData() {
        // The result arrives through updateResult, which createObserver handles.
        mViewModel.update()
        // Passing isDismissOnBackPressed = true lets Back close the protocol popup.
        if (!AppConfig.agreeProtocol) simpleShow(ProtocolPopup(this), isDismissOnBackPressed = true)
    }

    override fun onBackPressed() {
        // Back sends the task to the background instead of finishing. With false, this only acts
        // when this activity is the task's root.
        moveTaskToBack(false)
    }

    private fun initViews() = with(mDatabind) {
        setTopView(ivBack)
        v.setOnClickListener {  cb.performClick() }
         tvEmailLogin.setOnClickListener {
             startActivity<EMailLoginActivity>()
        }

        // The back icon behaves exactly like the Back key.
        ivBack.setOnClickListener { onBackPressed() }
        tvLogin.setOnClickListener {
            // Login is refused until cb is checked. Tapping v or the plain text spans also toggles
            // cb.
            if (!cb.isChecked){
                toast(ss(R.string.text_qxydbty));
                return@setOnClickListener
            }
            // etInvitation's text is sent whatever its visibility.
            mViewModel.login(etPhone.text.toString(), etPasscode.text.toString(),etInvitation.text.toString())
        }
        tvSend.setOnClickListener {
            // The countdown is not started here. It starts only after smsResult reports success.
            mViewModel.sendSms(etPhone.text.toString())
        }
        //创建并设置SpannableStringBuilder
        SpanUtils.with(tv)
            .append(ss(R.string.text_wyydbty))
            .setClickSpan(getColor(R.color.textColor_666), false, { widget: View -> cb.performClick() })
            .append(ss(R.string.text_fwtk))
            .setClickSpan(getColor(R.color.textColor333), false) {
                // As on the e-mail screen, the second and fourth spans open agreement pages, and
                // the other two toggle cb.
                WebActivity.load(this@LoginActivity,"http://legal.example/treaty/user.html")
            }
            .append(ss(R.string.text_y))
            .setClickSpan(getColor(R.color.textColor_666), false){ cb.performClick()}
            .append(ss(R.string.text_ystk))
           .setClickSpan(getColor(R.color.textColor333), false) {  WebActivity.load(this@LoginActivity,"http://legal.example/treaty/yinsi.html") }
            .create()

    }

    /**
     * 倒计时动画
     */
    private fun countDownAnimStart(count: Int) {
        with(mDatabind.tvSend) {
            // Bound to viewModelScope. onStart disables and dims tvSend, onTick puts each tick
            // value into the resend text, and onFinish restores the label, colour and enabled
            // state.
            countDown(count,
                scope = mViewModel.viewModelScope,
                onTick = {
                    text = ss(R.string.text_resend_countdown, it)
                },
                onStart = {
                    isEnabled = false
                    setTextColor(getColor(R.color.textColor_blue_60))
                },
                onFinish = {
                    text = ss(R.string.text_resend)
                    setTextColor(getColor(R.color.textColor_blue))
                    isEnabled = true
                })
        }
    }



    override fun createObserver() {
        mViewModel.updateResult.observe(this) {
            // A failed check is ignored and leaves AppConfig.needUpdate unchanged.
            if (it.isSucces) {
                // Compares the installed version name with newversion.
                if (VersionUtils.checkNeedUpgrade(
                        AppUtils.getAppVersionName(),
                        it.data.newversion
                    )
                ) {
                    AppConfig.needUpdate = true

                    // enforce == 0 lets a touch outside dismiss the popup, and the same flag is
                    // TipPopup's third argument. Confirm opens downloadurl with ACTION_VIEW.
                    simpleShow(
                        TipPopup(this, it.data.content, it.data.enforce == 0, onConfirm = {
                            // 启动浏览器打开下载地址
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(it.data.downloadurl)
                            startActivity(intent)
                        }),
                        true,
                        isDismissOnTouchOutside = it.data.enforce == 0,
                    )
                } else {
                    AppConfig.needUpdate = false
                }
            }
        }
        mViewModel.smsResult.observe(this) {
            if (it.isSucces) {
                toast(ss(R.string.text_fscg))
                countDownAnimStart(60)
                // is_old == 0 reveals etInvitation and prefills it from the clipboard. Other
                // values leave the field as it was.
                if (it.data.is_old == 0){
                    mDatabind.etInvitation.visibility = View.VISIBLE
                    mDatabind.etInvitation.setText(getText())
                }
            }
        }
        mViewModel.loginResult.observe(this) {
            if (it.isSucces) {
                // Finishing first removes the login screen from the back stack, so Back from
                // MainActivity does not return here.
                finish()
                startActivity<MainActivity>()
            }
        }
    }

    /**
     * Returns the text between the first and second colon of the first clipboard item that starts
     * with "ai:", or an empty string. For example, "ai:ABC:9" splits into ["ai","ABC","9"] and
     * gives "ABC". The prefix guarantees that index 1 exists.
     */
    fun getText():CharSequence{
        val systemService = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = systemService.primaryClip
        // A null clip counts as zero items, so the loop is skipped.
        val itemCount = primaryClip?.itemCount?:0
        for (i in 0 until itemCount){
            // A null item or null text becomes an empty string, which never matches the prefix.
            val item = primaryClip?.getItemAt(i)?.coerceToText(Utils.getApp())?.toString()?:""
            LogUtils.d(item)
            if (item.startsWith("ai:")){
                return item.split(":")[1];
            }
        }
        // With no match, etInvitation is set to blank.
        return "";
    }
}
