/*
 * Shows a WebView that loads the URL passed in the "url" intent extra, started through load(). The
 * page title fills the title bar, and link clicks stay inside the WebView. Page script reaches
 * JSUtil under the name "android". Back first walks the WebView history before leaving the screen.
 * A "close_web_event" tag sent from JSUtil finishes the activity.
 */
package com.lorrotix.ai.ui.web

import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.drake.channel.receiveTag
import com.zenvevel.app.ui.web.WebViewModel
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivityWebBinding

class WebActivity : BaseActivity<WebViewModel, ActivityWebBinding>() {

    /**
     * Read lazily from the intent on first use; a missing extra becomes an empty string.
     */
    val webUrl: String by lazy { intent.getStringExtra("url")?: "" }

    companion object{
        @JvmStatic
        fun load(context: Context, url:String){
            LogUtils.d("WebView准备加载："+url)
            // Empty URLs are logged and dropped without starting the activity.
            if(url.isEmpty()){
                LogUtils.e("链接不能为空字符！！！")
                return
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate() {
        initView()
    }

    override fun whiteStatusBar(): Boolean = false

    fun initView() {
        mDatabind.ivBack.setOnClickListener {
            onBackPressed()
        }
        setTopView(mDatabind.ivBack)

        mDatabind.webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                view?.loadUrl(url)
                return true
            }
        }

        mDatabind.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                mDatabind.tvTitle.text = title
            }
        }
        // 添加js
        mDatabind.webView.addJavascriptInterface(JSUtil(this), "android")

        val webSettings = mDatabind.webView.settings

        //设置webview属性
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // 将图片调整到折叠适合屏幕的大小
        webSettings.useWideViewPort = true

        webSettings.allowFileAccess = true
        webSettings.allowUniversalAccessFromFileURLs
        webSettings.allowFileAccessFromFileURLs

        //设置缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 支持http/https混合模式
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        LogUtils.d("h5链接"+webUrl)
        mDatabind.webView.loadUrl(webUrl)

    }

    override fun onBackPressed() {
        // Back steps through the WebView's own history first and leaves the activity only from the
        // first page.
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDatabind.webView.destroy()
    }

    override fun createObserver() {
        // JSUtil.close sends this tag, so the page itself can close this screen.
        receiveTag("close_web_event"){
            finish()
        }
    }
}
