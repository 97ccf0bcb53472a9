/*
 * Drives the settings screen under Robolectric against the test server. Each test resets
 * AppConfig, logs in with its own phone number and builds SettingsActivity. It then clicks rows
 * picked by adapter position and checks started intents, toasts, popups found in the window's
 * decor view and the AppConfig fields the screen writes. Row indices are fixed, from the user
 * agreement at 0 to feedback at 6, so a change to the row order must be matched here. Results that
 * arrive later are awaited with waitUntil, while tasks already posted to the main looper are run
 * with idle.
 */
package com.lorrotix.ai.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.bean.UserInfoBean
import com.lorrotix.ai.follow
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.post
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.server
import com.lorrotix.ai.texts
import com.lorrotix.ai.ui.invitation.InvitationCodeActivity
import com.lorrotix.ai.ui.login.LoginActivity
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.splash.SplashActivity
import com.lorrotix.ai.ui.web.WebActivity
import com.lorrotix.ai.ui.settings.LanguagePopup
import com.lorrotix.ai.ui.settings.SettingsActivity
import com.lorrotix.ai.waitUntil
import com.lorrotix.ai.widget.popup.RemoveAccountPopup
import com.lorrotix.ai.widget.popup.TipPopup
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15: the settings screen (a tall screen, so that all seven rows are laid out). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    /**
     * Null means the row isn't laid out; the !! turns that into an immediate failure instead of a
     * later null dereference.
     */
    private fun row(a: SettingsActivity, i: Int) = a.mDatabind.rv.findViewHolderForAdapterPosition(i)!!.itemView
    private fun value(a: SettingsActivity, i: Int) = row(a, i).findViewById<TextView>(R.id.tv_value).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search: v itself if it has the type, else the first match among its children in
     * order, else null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
    else (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((v as ViewGroup).getChildAt(it), type) }

    @Test
    fun userInfoCachedThenFreshAndRowsByPosition() {
        resetAppConfig()
        // The server names the user after the number's last four digits, so this login comes back
        // as User0101.
        logIn("13800000101")
        // The mark holds a backslash and an n as text; the tip must show a real line break there.
        AppConfig.userInfo = UserInfoBean(nickname = "Cached", mark = "one\\ntwo")
        AppConfig.needUpdate = true
        // Only create() so far: the next two checks see what the cached userInfo gives, before the
        // rest of the lifecycle brings fresh user info.
        val c = Robolectric.buildActivity(SettingsActivity::class.java).create()
        val a = c.get()
        assertEquals("Cached", a.mDatabind.tvName.text.toString())
        assertEquals("one\ntwo", a.mDatabind.tvTip.text.toString())
        c.start().resume().visible()
        // The fresh info replaces the cached name on screen and is also written back to
        // AppConfig.userInfo.
        waitUntil { a.mDatabind.tvName.text.toString() == "User0101" }
        assertEquals("User0101", AppConfig.userInfo!!.nickname)
        assertTrue(a.mDatabind.tvTip.text.startsWith("Hello User0101, welcome!\nMember since "))

        val icons = listOf(R.mipmap.ic_settings_user, R.mipmap.ic_settings_private, R.mipmap.ic_settings_version,
            R.mipmap.ic_settings_language, R.mipmap.ic_settings_yqm, R.mipmap.ic_settings_remove_account, R.mipmap.ic_settings_feedback)
        val titles = listOf(R.string.text_user_protocol, R.string.text_private_protocol, R.string.text_application_version,
            R.string.text_application_language, R.string.text_yqm, R.string.text_remove_account, R.string.text_feedback)
        for (i in 0 until 7) {
            val r = row(a, i)
            assertEquals(icons[i], shadowOf(r.findViewById<ImageView>(R.id.iv).drawable).createdFromResId)
            assertEquals(a.getString(titles[i]), r.findViewById<TextView>(R.id.tv).text.toString())
            // Only the version row shows a value (1.2), and only the language row shows English;
            // the badge marks the version row because needUpdate is true.
            assertEquals(if (i == 2) "1.2" else if (i == 3) "English" else "", value(a, i))
            assertEquals(i == 2, r.findViewById<View>(R.id.tv_new).visibility == View.VISIBLE)
            assertEquals(i == 6, r.findViewById<View>(R.id.tv_info).visibility == View.VISIBLE)
        }
        // the language row names the stored language; any other code reads as English
        for ((stored, label) in listOf("zh" to "CN" to R.string.language_zh, "zh" to "TW" to R.string.language_ft,
            "zh" to "HK" to R.string.language_ft, "fr" to "FR" to R.string.language_en)) {
            // to is left-associative, so "zh" to "CN" to R.string.language_zh is ((zh, CN), id);
            // zh-TW and zh-HK both expect the traditional label, and fr-FR expects English.
            AppConfig.language = stored.first
            AppConfig.country = stored.second
            // Rebinds just the language row; idle lets the RecyclerView apply it before value
            // reads the text.
            a.mDatabind.rv.adapter!!.notifyItemChanged(3)
            idle()
            assertEquals(a.getString(label), value(a, 3))
        }
    }

    @Test
    fun rowsOpenPagesInvitationCodeAndMail() {
        resetAppConfig()
        logIn("13800000102")
        val a = settings()
        for ((i, url) in listOf(0 to "http://app.example/treaty/user.html", 1 to "http://app.example/treaty/yinsi.html")) {
            row(a, i).performClick()
            // nextStartedActivity takes the oldest started intent off the queue, so each click is
            // matched with its own intent.
            val web = shadowOf(a).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(url, web.getStringExtra("url"))
        }
        row(a, 4).performClick()
        assertEquals(InvitationCodeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // While nothing can handle the mailto intent, the feedback row only toasts and starts
        // nothing.
        row(a, 6).performClick()
        assertEquals(a.getString(R.string.text_no_mail), lastToast())
        assertNull(shadowOf(a).nextStartedActivity)
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"))
        // Registering an activity for the same SENDTO mailto intent makes it resolve, so the next
        // click starts it.
        shadowOf(a.packageManager).addResolveInfoForIntent(mail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })
        row(a, 6).performClick()
        val sent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto:feedback@mail.example", sent.dataString)
    }

    @Test
    fun versionRowChecksForUpdateAndSetsTheBadge() {
        resetAppConfig()
        logIn("13800000103")
        AppConfig.needUpdate = true
        val a = settings()
        val badge = { row(a, 2).findViewById<View>(R.id.tv_new).visibility == View.VISIBLE }
        assertTrue(badge())
        row(a, 2).performClick()
        // The server still offers 1.2, so the check ends with the text_dqbbyjszxbb toast, clears
        // needUpdate and hides the badge.
        waitUntil { lastToast() == a.getString(R.string.text_dqbbyjszxbb) }
        assertFalse(AppConfig.needUpdate)
        waitUntil { !badge() }
        // From here the server offers 9.0; the finally puts 1.2 back even when an assertion fails,
        // so later tests meet the server unchanged.
        server.setNewVersion("9.0")
        try {
            row(a, 2).performClick()
            waitUntil { find(a.window.decorView, TipPopup::class.java) != null }
            val tip = find(a.window.decorView, TipPopup::class.java)!!
            assertEquals("Version 9.0 is available.", tip.mDataBind.tvContent.text.toString())
            assertTrue(AppConfig.needUpdate)
            waitUntil { badge() }
            tip.mDataBind.tvConfirm.performClick()
            val open = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals("http://ai.aiapp.example/files/app-9.0.apk", open.dataString)
        } finally {
            server.setNewVersion("1.2")
        }
    }

    @Test
    fun languageChoiceRecreatesOpenScreensAndGoesInRequests() {
        resetAppConfig()
        logIn("13800000104")
        // A MainActivity is opened first, so the test can see that a language change recreates
        // every open screen.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = settings()
        row(a, 3).performClick()
        idle()
        val list = find(find(a.window.decorView, LanguagePopup::class.java)!!, RecyclerView::class.java)!!
        assertEquals(listOf("English", "繁體中文", "简体中文"), texts(list))
        assertEquals(listOf(true, false, false), (0 until 3).map { list.getChildAt(it).findViewById<CheckBox>(R.id.cb).isChecked })
        list.getChildAt(1).performClick()
        idle()
        assertEquals("zh" to "TW", AppConfig.language to AppConfig.country)
        val open = ActivityUtils.getActivityList()
        assertEquals(setOf(MainActivity::class.java, SettingsActivity::class.java), open.map { it.javaClass }.toSet())
        // The open settings screen is a new instance, so a was recreated, not updated in place.
        assertTrue(open.none { it === a })
        // Each open activity's first locale is now zh_TW, so strings come from the traditional
        // resources.
        open.forEach { assertEquals(Locale("zh", "TW"), it.resources.configuration.locales[0]) }
        val s = open.filterIsInstance<SettingsActivity>().single()
        assertEquals("設定", s.getString(R.string.text_settings))
        assertEquals("繁體中文", value(s, 3))
        // Later requests send the choice as zh-tw in both headers.
        waitUntil { server.lastHeader("lang") == "zh-tw" && server.lastHeader("Accept-Language") == "zh-tw" }
    }

    @Test
    fun removeAccountAsksThenRemovesOrToastsWhenAlreadyRequested() {
        resetAppConfig()
        val token = logIn("13800000105")
        val a = settings()
        row(a, 5).performClick()
        idle()
        find(a.window.decorView, RemoveAccountPopup::class.java)!!.mDataBind.tvCancel.performClick() // keep the account
        assertNull(find(a.window.decorView, RemoveAccountPopup::class.java))
        assertEquals(token, AppConfig.token)
        row(a, 5).performClick()
        idle()
        find(a.window.decorView, RemoveAccountPopup::class.java)!!.mDataBind.tvConfirm.performClick() // remove it
        // Confirming clears the token, finishes the screen, starts SplashActivity and has the
        // server mark the old account is_cancel 1.
        waitUntil { AppConfig.token.isEmpty() }
        assertTrue(a.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(post("v1/auth/userinfo", "", token).contains("\"is_cancel\":1"))

        logIn("13800000105")
        val b = settings()
        // Logged in again with the same number, the new screen loads user info flagged is_cancel
        // 1.
        waitUntil { AppConfig.userInfo?.is_cancel == 1 }
        row(b, 5).performClick()
        idle()
        // With removal already requested, the row toasts text_sqshz and opens no popup.
        assertEquals(b.getString(R.string.text_sqshz), lastToast())
        assertNull(find(b.window.decorView, RemoveAccountPopup::class.java))
    }

    @Test
    fun logoutClearsTheTokenAndReturnsToTheStart() {
        resetAppConfig()
        val token = logIn("13800000106")
        val a = settings()
        a.mDatabind.tvLogout.performClick()
        waitUntil { AppConfig.token.isEmpty() }
        assertTrue(a.isFinishing)
        // follow gives the SplashActivity that a started; with no token, it goes on to
        // LoginActivity.
        val splash = follow(a, SplashActivity::class.java)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The server now rejects the old token with code 301.
        assertTrue(post("v1/auth/userinfo", "", token).contains("\"code\":301"))
    }
}
