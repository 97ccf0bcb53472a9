/*
 * Tests LoginActivity: the agreement popup, sending an SMS code, reading an invitation from the
 * clipboard, the version comparison, phone login, the email screen, UnFlowLiveData delivery and
 * the update prompt. Popups are found by walking the decor view tree, and links are checked by
 * invoking their ClickableSpans directly. Most tests talk to the shared test server and wait on
 * toasts or flags that background calls set. Tests that change the server or system properties put
 * them back in finally blocks, because the other tests rely on the defaults.
 */
package com.lorrotix.ai.login

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.follow
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.network.NetworkApi
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.server
import com.lorrotix.ai.ui.login.EMailLoginActivity
import com.lorrotix.ai.ui.login.LoginActivity
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.web.WebActivity
import com.lorrotix.ai.utils.UnFlowLiveData
import com.lorrotix.ai.utils.version.VersionUtils
import com.lorrotix.ai.waitUntil
import com.lorrotix.ai.widget.popup.ProtocolPopup
import com.lorrotix.ai.widget.popup.TipPopup
import com.lxj.xpopup.core.BasePopupView
import java.net.ServerSocket
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J2–J6: the login screen's agreement popup, SMS code, phone login, email screen and update check. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Walks the tree depth first, with each view before its children, so firstOrNull in popup()
     * returns the outermost match.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Returns null when no popup of that type is attached, which is how dismissal is checked.
     */
    private inline fun <reified T : BasePopupView> Activity.popup(): T? = views(window.decorView).filterIsInstance<T>().firstOrNull()

    /** Taps the agreement line's links (terms, privacy) and checks each opens WebActivity. */
    private fun tapLinks(activity: Activity, line: TextView) {
        val text = line.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }.forEach { it.onClick(line) }
        // Drains every started intent until null, so exactly two WebActivity starts must have
        // happened.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(List(2) { WebActivity::class.java.name }, started.map { it.component?.className })
    }

    private fun clip(text: String) =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    private fun waitToast(text: String) = waitUntil { lastToast() == text }

    @Test
    fun agreementPopupAgreeKeepsItAwayDeclineExits() {
        resetAppConfig()
        // Clearing the flag makes the new screen show the agreement popup.
        AppConfig.agreeProtocol = false
        val login = start()
        val popup = login.popup<ProtocolPopup>()!!
        tapLinks(login, popup.mDataBind.tvContent)
        popup.mDataBind.tvConfirm.performClick()
        assertTrue(AppConfig.agreeProtocol)
        assertNull(login.popup<ProtocolPopup>())
        // Once agreed, a freshly started screen no longer shows the popup.
        assertNull(start().popup<ProtocolPopup>())

        AppConfig.agreeProtocol = false
        val again = start()
        // Declining ends the process (System.exit); the test JVM must stay, so the exit is refused here.
        System.setSecurityManager(object : SecurityManager() {
            // The empty override lets every other permission check pass, so only exit is refused.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { again.popup<ProtocolPopup>()!!.mDataBind.tvCancel.performClick() }
        } finally {
            // The manager is removed even if the assertion fails, so that later tests can exit
            // normally.
            System.setSecurityManager(null)
        }
        assertTrue(again.isFinishing)
        assertFalse(AppConfig.agreeProtocol)
    }

    @Test
    fun smsCodeChecksThePhoneThenCountsDownAndFillsTheInvitation() {
        resetAppConfig()
        logIn("13900000013")
        val login = start()
        val b = login.mDatabind
        b.tvSend.performClick()
        // An empty phone is refused with text_qsrsjh before anything is sent.
        assertEquals(login.getString(R.string.text_qsrsjh), lastToast())
        b.etPhone.setText("1380000")
        b.tvSend.performClick()
        // A seven-digit number is refused with text_qsrzqdsjh.
        assertEquals(login.getString(R.string.text_qsrzqdsjh), lastToast())
        b.etPhone.setText("13900000013")
        b.tvSend.performClick()
        waitToast(login.getString(R.string.text_fscg))
        assertFalse(b.tvSend.isEnabled)
        // After a send, the button is disabled and shows the countdown starting at 60.
        assertEquals(login.getString(R.string.text_resend_countdown, 60), b.tvSend.text.toString())
        // The number passed to logIn keeps the invitation field hidden.
        assertEquals(View.GONE, b.etInvitation.visibility)

        // With "ai:INV42" on the clipboard, a new number's send shows the invitation field filled
        // with INV42.
        clip("ai:INV42")
        val fresh = start().mDatabind
        fresh.etPhone.setText("13900000003")
        fresh.tvSend.performClick()
        waitUntil { fresh.etInvitation.isShown }
        assertEquals("INV42", fresh.etInvitation.text.toString())
        assertTrue(server.lastCode("13900000003")!!.isNotEmpty())
    }

    @Test
    fun clipboardInvitationIsTheTextAfterAi() {
        resetAppConfig()
        val login = start()
        // An empty clipboard gives an empty invitation.
        assertEquals("", login.getText())
        // Only a lowercase "ai:" at the very start counts, and the code stops at the next colon,
        // so "ai:AB:C" gives "AB", and "AI:AB12" or "see ai:AB12" give "".
        for ((copied, code) in listOf("ai:AB12" to "AB12", "ai:AB:C" to "AB", "AI:AB12" to "", "see ai:AB12" to "")) {
            clip(copied)
            assertEquals(copied, code, login.getText())
        }
    }

    @Test
    fun versionsCompareNumberByNumber() {
        // The result is true when the second version is newer; the parts are compared as numbers,
        // so 1.10 beats 1.9, a missing part counts like 0, and an empty second version never asks
        // for an upgrade.
        assertTrue(VersionUtils.checkNeedUpgrade("1.2", "1.2.1"))
        assertTrue(VersionUtils.checkNeedUpgrade("1.9.9", "2"))
        assertFalse(VersionUtils.checkNeedUpgrade("1.10", "1.9"))
        assertFalse(VersionUtils.checkNeedUpgrade("1.2", "1.2.0"))
        assertFalse(VersionUtils.checkNeedUpgrade("1.2", ""))
    }

    @Test
    fun phoneLoginChecksTheFieldsThenSavesTheTokenAndOpensMain() {
        resetAppConfig()
        val login = start()
        val b = login.mDatabind
        b.etPhone.setText("13900000004")
        b.cb.isChecked = true
        // The checks run in a fixed order: a missing code (text_qsryzm), then an empty phone, then
        // a short phone, then the unchecked agreement (text_qxydbty).
        b.tvLogin.performClick()
        assertEquals(login.getString(R.string.text_qsryzm), lastToast())
        b.etPasscode.setText("123")
        b.etPhone.setText("")
        b.tvLogin.performClick()
        assertEquals(login.getString(R.string.text_qsrsjh), lastToast())
        b.etPhone.setText("1390000")
        b.tvLogin.performClick()
        assertEquals(login.getString(R.string.text_qsrzqdsjh), lastToast())
        b.etPhone.setText("13900000004")
        b.cb.isChecked = false
        b.tvLogin.performClick()
        assertEquals(login.getString(R.string.text_qxydbty), lastToast())

        b.tvSend.performClick()
        // the send's own toast first, so that it can't land after the login's
        waitToast(login.getString(R.string.text_fscg))
        val code = server.lastCode("13900000004")!!
        b.cb.isChecked = true
        // Picks a six-digit code that surely differs from the one the server sent.
        b.etPasscode.setText(if (code == "000000") "000001" else "000000")
        b.tvLogin.performClick()
        waitToast("Wrong verification code")
        assertEquals("", AppConfig.token)

        // the code and the token go over https alone: the plain proxy is closed meanwhile
        NetworkApi.INSTANCE.okHttpClient.connectionPool.evictAll()
        // The port of a ServerSocket that has just been closed has nothing listening, so a request
        // through the plain proxy would fail.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        try {
            b.etPasscode.setText(code)
            b.tvLogin.performClick()
            waitUntil { login.isFinishing }
        } finally {
            // Restores the server's port as the proxy for the other tests.
            System.setProperty("http.proxyPort", server.port().toString())
        }
        assertTrue(AppConfig.token.isNotEmpty())
        // A successful login stores a token and starts MainActivity.
        follow(login, MainActivity::class.java)
    }

    @Test
    fun emailLoginScreenHasTheAgreementAndReturns() {
        resetAppConfig()
        val login = start()
        login.mDatabind.tvEmailLogin.performClick()
        val email = follow(login, EMailLoginActivity::class.java)
        tapLinks(email, email.mDatabind.tv)
        // On the email screen, the phone-login button just finishes it and returns to the login
        // screen.
        email.mDatabind.tvEmailLogin.performClick()
        assertTrue(email.isFinishing)
        login.mDatabind.tvEmailLogin.performClick()
        val again = follow(login, EMailLoginActivity::class.java)
        again.mDatabind.ivBack.performClick()
        assertTrue(again.isFinishing)
    }

    /** An answer can come back before the screen observes (the call finishing before the request suspends). */
    @Test
    fun anAnswerSetBeforeTheScreenObservesReachesItButNoLaterObserver() {
        resetAppConfig()
        val login = start()
        val result = UnFlowLiveData<Int>()
        val got = mutableListOf<Int>()
        // Set before anyone observes: only the first observer to attach receives 1.
        result.value = 1
        result.observe(login) { got += it }
        result.observe(login) { got += 10 * it }
        result.value = 2
        // The first observer got 1 and 2, and the later one got only 2 (as 20).
        assertEquals(listOf(1, 2, 20), got)
    }

    @Test
    fun updateCheckShowsTheNotesAndOpensTheDownload() {
        resetAppConfig()
        try {
            // 1.10 is newer than 1.2 under the numeric comparison, so the check reports an update.
            server.setNewVersion("1.10")
            server.setContent("Faster answers")
            server.setDownloadUrl("http://dl.example/app.apk")
            val login = start()
            waitUntil { login.popup<TipPopup>() != null }
            val tip = login.popup<TipPopup>()!!
            assertTrue(AppConfig.needUpdate)
            assertEquals("Faster answers", tip.mDataBind.tvContent.text.toString())
            tip.mDataBind.tvConfirm.performClick()
            val view = shadowOf(login).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("http://dl.example/app.apk", view.dataString)
            // Confirming opens the download URL in a VIEW intent and dismisses the tip.
            assertNull(login.popup<TipPopup>())

            server.setEnforce(1)
            val forced = start()
            waitUntil { forced.popup<TipPopup>() != null }
            val must = forced.popup<TipPopup>()!!
            // A forced update hides the cancel button.
            assertFalse(must.mDataBind.tvCancel.isShown)
            shadowOf(Looper.getMainLooper()).idle() // the back key reaches the popup after a layout pass
            forced.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            must.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            must.mDataBind.tvConfirm.performClick()
            // The back key, a touch at (1, 1) and confirm all leave the forced tip showing.
            assertTrue(must.isShow)

            server.setNewVersion("1.2")
            val current = start()
            // With the same version, needUpdate turns false and no tip appears.
            waitUntil { !AppConfig.needUpdate }
            assertNull(current.popup<TipPopup>())
        } finally {
            // Restores the server's defaults so other tests see no update.
            server.setNewVersion("1.2")
            server.setEnforce(0)
            server.setContent(null)
            server.setDownloadUrl(null)
        }
    }
}
