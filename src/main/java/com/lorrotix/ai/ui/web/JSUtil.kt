/*
 * Gives page script a close() call that dismisses WebPopup and broadcasts the tag WebActivity
 * finishes on.
 */
package com.lorrotix.ai.ui.web

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.drake.channel.sendTag

class JSUtil(val context: Context) {

    @JavascriptInterface
    fun close(){
        if(WebPopup.webPopup!=null){
            // JavascriptInterface calls arrive off the main thread, so the dismiss is posted to
            // the main looper.
            Handler(Looper.getMainLooper()).post { WebPopup.webPopup.dismiss() }
        }
        sendTag("close_web_event")
    }

}
