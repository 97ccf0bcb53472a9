/*
 * Drives WebActivity under Robolectric: each test opens it from a bare host activity, then acts as
 * the page by calling the shadow WebView's chrome client and the JSUtil bridge directly, and
 * checks the title, back handling and closing.
 */
package com.lorrotix.ai.settings

import android.app.Activity
import com.lorrotix.ai.follow
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.ui.web.JSUtil
import com.lorrotix.ai.ui.web.WebActivity
import com.lorrotix.ai.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: the web page screen; the host's WebView runs no pages, so the test plays the page's part. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    private fun open(from: Activity, url: String): WebActivity {
        WebActivity.load(from, url)
        return follow(from, WebActivity::class.java)
    }

    @Test
    fun loadsTheUrlShowsTheTitleGoesBackInThePageAndClosesOnAndroidClose() {
        resetAppConfig()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = open(host, "http://app.example/page.html")
        val page = shadowOf(web.mDatabind.webView)
        assertEquals("http://app.example/page.html", page.lastLoadedUrl)
        // The title reaches the screen only through onReceivedTitle, so the test calls it as the
        // WebView would.
        page.webChromeClient.onReceivedTitle(web.mDatabind.webView, "Page title")
        assertEquals("Page title", web.mDatabind.tvTitle.text.toString())

        // With page history, back goes back in the page and leaves the screen open.
        page.setCanGoBack(true)
        web.mDatabind.ivBack.performClick()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        // the page's script calls android.close() on the WebView's bridge thread
        Thread { (page.getJavascriptInterface("android") as JSUtil).close() }.apply { start(); join() }
        // The close comes from another thread, so the finish is awaited rather than checked at
        // once.
        waitUntil { web.isFinishing }

        val second = open(host, "http://app.example/other.html")
        // A page without history: back finishes the screen and never calls goBack.
        second.mDatabind.ivBack.performClick()
        assertEquals(0, shadowOf(second.mDatabind.webView).goBackInvocations)
        assertTrue(second.isFinishing)
    }
}
