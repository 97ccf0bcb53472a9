/*
 * Abstract base for DataBinding activities. initView applies the status bar settings chosen by two
 * overridable flags and keeps any saved state. It then registers a layout listener that records
 * the soft keyboard height in AppConfig, and only after that calls the subclass's onCreate. A
 * lazily built loading popup is shown and dismissed together with the loading flag. The app
 * language is applied to the base context before it is attached, and again on every configuration
 * change.
 */
package com.lorrotix.ai.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.utils.language.LanguageUtils
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * DataBinding的baseActivity
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding>
    : BaseVmDbActivity<VM, DB>() {

    /**
     * Starts as an empty bundle so subclasses can read it without null checks; it is replaced only
     * when a non-null bundle arrives.
     */
    internal var savedInstanceState: Bundle = bundleOf()

    override fun initView(savedInstanceState: Bundle?) {
        if (transStatusBar()) {
            BarUtils.transparentStatusBar(this)
            // Light mode means dark icons, so returning true from whiteStatusBar turns it off and
            // gives white icons.
            BarUtils.setStatusBarLightMode(this, !whiteStatusBar())
        }
        savedInstanceState?.let {
            this.savedInstanceState = it
        }
        //监听软件键盘高度变化
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            //获取当前页面窗口的显示范围
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // With a decor height of 2400 and a visible bottom of 1600, this gives 800; it is 0
            // when the keyboard is closed, so the last nonzero height is kept.
            val keyboardHeight = window.decorView.height - rect.bottom
            if (keyboardHeight != 0) {
                AppConfig.softKeyboardHeight = keyboardHeight
            }
        }
        // Runs last, so subclasses already have the saved state and the keyboard listener.
        onCreate()
    }

    /**
     * 适配刘海
     */
    fun setTopView(vararg topView: View) {
        for (view in topView) {
            BarUtils.addMarginTopEqualStatusBarHeight(view)
        }
    }

    abstract fun onCreate()

    override fun createObserver() {

    }

    //是否沉浸状态栏
    open fun transStatusBar() = true

    //状态栏图标是否为白色
    open fun whiteStatusBar() = false


    /**
     * Built on the first showLoading or dismissLoading call, with no dimmed background.
     */
    private val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .hasShadowBg(false)
            .asLoading()
    }

    var loading = false

    /**
     * The message is not passed to the popup.
     */
    override fun showLoading(message: String) {
        loading = true
        loadingPopup.show()
    }

    override fun dismissLoading() {
        loading = false
        loadingPopup.dismiss()
    }


    fun <T> startActivity(clazz: Class<T>) {
        startActivity(Intent(this, clazz))
    }

    /**
     * Both language helpers run on newBase before super, so the activity's resources use the
     * chosen locale.
     */
    override fun attachBaseContext(newBase: Context) {
        LanguageUtils.attachBaseContext(newBase)
        LanguageUtils.setConfiguration(newBase)
        com.blankj.utilcode.util.LanguageUtils.attachBaseContext(newBase)
        super.attachBaseContext(newBase)
    }

    /**
     * 切换语言需要添加的代码
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LanguageUtils.setConfiguration(this)
        super.onConfigurationChanged(newConfig)
    }
}
