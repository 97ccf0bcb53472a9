/*
 * Robolectric tests of how the app starts. Each test resets AppConfig, sets up SplashActivity,
 * asserts that it finishes at once, and follows the intent it started to the expected screen. The
 * screen it reaches depends on whether a token was saved. The login case also prints every shown
 * text and renders the window's decor view into a PNG under target/.
 */
package com.lorrotix.ai

import android.graphics.Bitmap
import android.graphics.Canvas
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.ui.login.LoginActivity
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.splash.SplashActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J1, and the README's start: the launcher routes by the saved token, then the screen it reaches is printed and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun withoutTokenTheStartReachesLogin() {
        resetAppConfig()
        // This overrides the agreed default from resetAppConfig, and the start still ends on the
        // login screen.
        AppConfig.agreeProtocol = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The routing happens during setup, so the splash screen is already finishing when setup
        // returns.
        assertTrue(splash.isFinishing)
        val login = follow(splash, LoginActivity::class.java)
        val root = login.window.decorView
        println("Screen reached: ${login.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        // setup has laid the window out, so the decor view has a size; NATIVE graphics mode makes
        // draw produce real pixels.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun withTokenTheStartReachesMain() {
        resetAppConfig()
        // Stores a token issued by the local server, which sends the start to MainActivity
        // instead.
        logIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        follow(splash, MainActivity::class.java)
    }
}
