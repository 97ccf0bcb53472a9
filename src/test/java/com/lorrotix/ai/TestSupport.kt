/*
 * Shared helpers for the Robolectric tests. Every test calls resetAppConfig first. That call
 * creates the local server on first use, points the proxy properties at it, tears down the
 * previous test's activities, waits out leftover requests, and clears the app's in-memory config.
 * waitUntil drives the main looper while answers arrive on network threads. follow and texts
 * inspect the resulting screens, and post and logIn talk to the server directly, bypassing the
 * app.
 */
package com.lorrotix.ai

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.network.NetworkApi
import com.lorrotix.ai.utils.network.eventSourceManager
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The stand-in server, started once per sandbox; the standard proxy properties send the app's requests to it (https
 * through its tunnel, with its certificate trusted).
 */
val server: StubServer by lazy {
    // Port 0 lets the system choose a free port; the lazy delegate starts one server per sandbox
    // on first access.
    StubServer.start(0).also {
        // Plain http goes to the server's own port; https goes to its tunnel port, with the
        // truststore accepting its certificate.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", it.port().toString())
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", it.tunnelPort().toString())
        System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore())
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }
}

/** Runs the main looper until [done] holds; the server's answers arrive on other threads, at times more than ten seconds late on a loaded machine. */
fun waitUntil(ms: Long = 30_000, done: () -> Boolean) {
    // The deadline uses the wall clock, not Robolectric's clock, because the network threads run
    // in real time.
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        // check throws IllegalStateException with "timed out", which fails the test.
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle runs everything posted to the main looper so far, including callbacks that network
        // threads posted.
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives the other threads time before done is checked again.
        Thread.sleep(20)
    }
}

/** Starts the activity that [from] started last, as the system would. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    // nextStartedActivity removes the intent it returns, so a second follow sees the activity
    // started after it.
    val intent = shadowOf(from).nextStartedActivity
    check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
    // The activity is built with the started intent, so it receives that intent's extras.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // isShown is false when the view or any ancestor is not visible, so hidden subtrees contribute
    // nothing.
    !view.isShown -> emptyList()
    // Blank texts are dropped, so an empty TextView adds no entry.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Activities started since the last resetAppConfig(): Robolectric never destroys them, so their event receivers would live on. */
private val started = mutableListOf<Activity>()

/**
 * Starts the server, destroys the screens of the test before and clears what AppConfig keeps in memory between
 * tests: no token, agreement given, no language.
 */
fun resetAppConfig() {
    // Each Robolectric sandbox (another GraphicsMode, say) has its own server: the proxy follows the running test's.
    System.setProperty("http.proxyPort", server.port().toString())
    System.setProperty("https.proxyPort", server.tunnelPort().toString())
    // Setting the registry to DESTROYED runs ON_DESTROY observers, such as the event receivers, on
    // activities Robolectric leaves alive.
    started.onEach { ((it as? ComponentActivity)?.lifecycle as? LifecycleRegistry)?.currentState = Lifecycle.State.DESTROYED }.clear()
    // Records every activity as it is created, so the next reset can destroy it.
    ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback { a, stage -> if (stage == Stage.PRE_ON_CREATE) started += a }
    // Requests of the tests before may still be on their way; their answers (a 301 after a logout) would act here.
    eventSourceManager.cancel()
    eventSourceManager.sessionID = ""
    // quiet counts consecutive polls with no running call; it must exceed 5, six idle polls in a
    // row, so a call started by a callback that just ran is still noticed.
    var quiet = 0
    waitUntil {
        quiet = if (NetworkApi.INSTANCE.okHttpClient.dispatcher.runningCallsCount() == 0) quiet + 1 else 0
        quiet > 5
    }
    // These are plain assignments; the token set here, when empty, makes the app treat the user as
    // logged out.
    AppConfig.token = ""
    AppConfig.agreeProtocol = true
    AppConfig.needUpdate = false
    AppConfig.userInfo = null
    AppConfig.language = ""
    AppConfig.country = ""
}

/** Posts a form to the server directly, as a second device would. */
fun post(path: String, form: String, token: String = ""): String =
    (URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        // The token header is sent even when empty, as for requests before login.
        setRequestProperty("token", token)
        outputStream.use { it.write(form.toByteArray()) }
        // The whole response body is returned as text; a failing HTTP status makes reading
        // inputStream throw.
        inputStream.bufferedReader().readText()
    }

/** Logs [phone] in with its SMS code and saves the token, as the login screen does (J4). */
fun logIn(phone: String = "13800000001"): String {
    // The server remembers the code it sent, and lastCode reads it back so the login can use it.
    post("v1/sendSms", "account=$phone")
    val answer = post("v1/login", "account=$phone&code=${server.lastCode(phone)}&invite_code=&is_agree=1")
    // The token is taken from the JSON answer by regex, and !! fails the test if none is found; it
    // is also saved to AppConfig.
    return Regex("\"token\":\"(\\w+)\"").find(answer)!!.groupValues[1].also { AppConfig.token = it }
}

/** The text of the last toast; the app's toasts carry it in a custom view. */
fun lastToast(): String? {
    // Running the main looper first shows toasts that are still posted.
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
