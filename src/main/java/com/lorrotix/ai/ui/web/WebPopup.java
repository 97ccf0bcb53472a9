/*
 * Shows a web page full-screen inside an XPopup. onCreate sets up the WebView and loads the URL
 * that was handed to setWebUrl beforehand. Links with non-http schemes go to other apps through an
 * ACTION_VIEW intent, while http and https links stay in the same WebView. The static webPopup
 * field points at the popup from onCreate until onDismiss. The back key walks the page history
 * before it closes the popup, and loadWeb is a separate path that opens WebActivity instead.
 */
package com.lorrotix.ai.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lorrotix.ai.R;

public class WebPopup extends FullScreenPopupView {


    /**
     * Set in onCreate and reset to null in onDismiss, so it is non-null only while a popup is
     * open.
     */
    public static WebPopup webPopup = null;

    public WebPopup(Context context) {
        super(context);
    }

    private WebView webView;
    private String webUrl;

    /**
     * Only stores the URL and returns this for chaining; the page is loaded in onCreate, so this
     * must be called before the popup is shown.
     */
    public WebPopup setWebUrl(String webUrl) {
        LogUtils.d("webView加载网页：" + webUrl);
        this.webUrl = webUrl;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_web;
    }

    /**
     * 打开中间显示网页
     *
     * @param context
     * @param title   标题
     * @param webUrl  网页url
     */
    public static void loadWeb(Context context, String title, String webUrl) {
        // Does not use the popup at all; WebActivity receives the title and URL under the extra
        // keys "title" and "url".
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onDismiss() {
        webPopup = null;
        super.onDismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        webPopup = this;


        webView = findViewById(R.id.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 用于设置js接口类对象和映射到js的接口类名称 ；第二个参数是供js调用的接口类名称
        webView.addJavascriptInterface(new JSUtil(getContext()), "android");

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") also matches https, so only other schemes such as tel: leave
                // the WebView; if starting the intent throws, returning false lets the WebView
                // handle the URL itself.
                try {
                    //如果不是http链接，打开外部程序
                    if (!url.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });

        // A null or blank URL leaves the WebView empty.
        if (!StringUtils.isTrimEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
        //设置允许 https和http 一起使用（底层判断，如果页面资源是https就会加载http的资源）
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().getAllowUniversalAccessFromFileURLs();
        webView.getSettings().getAllowFileAccessFromFileURLs();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; only on the first page does the key
        // fall through to the popup's own handling.
        if (KeyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

            webView.goBack();

            return true;
        }
        return super.onKeyDown(KeyCode, event);
    }


    public void showMessage(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the popup itself is destroyed.
        webView.destroy();
        webView = null;

    }


    private final int PICK_REQUEST = 10001;


}
