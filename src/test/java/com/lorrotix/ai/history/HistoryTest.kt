/*
 * Exercises HistoryActivity and HistoryFragment against the test server. Sessions are made by
 * posting chat and picture requests directly, some linked to uploaded files. The history screen is
 * then opened from MainActivity, paged, tapped and long-pressed to delete. loaded waits for a
 * tab's fragment to have a view and a first historyResult, rows are found by their visible text,
 * and tick moves the looper clock so the refresh layout's animations finish. The state checked
 * afterwards is shared through eventSourceManager.sessionID and MainActivity's chatAdapter, which
 * opening or deleting a session updates.
 */
package com.lorrotix.ai.history

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drake.channel.sendEvent
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.bean.HistoryBean
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.follow
import com.lorrotix.ai.logIn
import com.lorrotix.ai.network.ApiPagerResponse
import com.lorrotix.ai.network.NetworkApi
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.post
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.server
import com.lorrotix.ai.texts
import com.lorrotix.ai.ui.history.DeleteHistoryPopup
import com.lorrotix.ai.ui.history.HistoryActivity
import com.lorrotix.ai.ui.history.HistoryFragment
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.waitUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J14: the history screen's tabs, paging, opening a session into the chat and deleting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HistoryTest {
    /**
     * Takes the numeric session_id from the server's raw JSON reply by regex; !! fails the test if
     * the reply has none.
     */
    private fun sid(answer: String) = Regex("\"session_id\":\"(\\d+)\"").find(answer)!!.groupValues[1].toInt()
    private fun chat(form: String) = sid(post("v1/chatseek/chat", form, AppConfig.token))
    private fun picture(prompt: String) = sid(post("v1/chatseek/picture", "prompt=$prompt&wide=8&tall=8", AppConfig.token))
    /**
     * Uploads four bytes under the given name through the API service, blocking the test thread,
     * and returns the up_id for linking to a chat.
     */
    private fun upload(name: String) = runBlocking {
        apiService_cn.upload(MultipartBody.Part.createFormData("files[]", name, "data".toByteArray().toRequestBody()))
    }.data.up_id

    /** Runs the main looper with its clock moving, for the refresh layout's animations. */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * fragments is indexed by tab position.
     */
    private fun loaded(history: HistoryActivity, tab: Int): HistoryFragment = history.fragments[tab].also { f ->
        waitUntil { f.view != null && f.mViewModel.historyResult.value != null }
    }

    /**
     * The !! on models assumes the adapter has already been given data.
     */
    private fun ids(f: HistoryFragment) = f.adapter.models!!.map { (it as HistoryBean).id }

    /**
     * Searches only the RecyclerView's current children, so the row must be laid out, which the
     * tall h2000dp screen helps with; it returns the row's cl view, which takes the clicks.
     */
    private fun row(f: HistoryFragment, text: String): View = f.mDatabind.rv.let { rv ->
        (0 until rv.childCount).map(rv::getChildAt).first { text in texts(it) }.findViewById(R.id.cl)
    }

    /**
     * Depth-first search for the first DeleteHistoryPopup in a view tree, or null if there is
     * none.
     */
    private fun popup(v: View): DeleteHistoryPopup? = v as? DeleteHistoryPopup
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { popup(g.getChildAt(it)) } }

    /**
     * The popup appears through posted work, so the looper is idled before it is searched for and
     * its delete item tapped.
     */
    private fun delete(history: HistoryActivity, f: HistoryFragment, text: String) {
        row(f, text).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        popup(history.window.decorView)!!.tvDelete.performClick()
    }

    /**
     * follow returns the HistoryActivity that the click on ivHistory started.
     */
    private fun open(main: MainActivity): HistoryActivity {
        main.mDatabind.ivHistory.performClick()
        return follow(main, HistoryActivity::class.java)
    }

    @Test
    fun historyListsPagesOpensAndDeletes() {
        resetAppConfig()
        logIn("13800000071")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var history = open(main)
        assertEquals(listOf(R.string.text_today, R.string.text_in_week, R.string.text_on_week).map(main::getString),
            (0 until history.mDatabind.tl.tabCount).map { history.mDatabind.tl.getTabAt(it)!!.text.toString() })
        // With no sessions yet, today's tab shows text_zwlshh in its state view.
        assertTrue(main.getString(R.string.text_zwlshh) in texts(loaded(history, 0).mDatabind.state))
        // Finishing lets the next open build a fresh screen that loads the sessions created below.
        history.finish()

        // Eleven text sessions, then a file question, a voice entry with an empty prompt and a
        // picture, all made now in that order.
        val text = (1..11).map { chat("prompt=q$it") }
        val file = chat("prompt=sum+up&up_id=${upload("a.pdf")}")
        val voice = chat("prompt=&up_id=${upload("v.wav")}&second=3")
        val image = picture("cat")
        val now = System.currentTimeMillis() / 1000
        // Backdating by 3 days moves text[0] to the second tab and by 10 days moves text[1] to the
        // third, leaving 12 sessions for today.
        server.setSessionTime(text[0], now - 3 * 86400)
        server.setSessionTime(text[1], now - 10 * 86400)

        // The first 10 of today's 12 sessions, newest first; pull up: the other 2; pull down: the first 10 again.
        history = open(main)
        var today = loaded(history, 0)
        // Newest first: image, voice, file, then text[10] down to text[4], ten in all.
        assertEquals(listOf(image, voice, file) + text.drop(2).reversed().take(7), ids(today))
        assertTrue(main.getString(R.string.text_yyxx) in texts(today.mDatabind.rv))
        today.mDatabind.refresh.autoLoadMore()
        waitUntil { tick(); ids(today).size == 12 }
        assertEquals(listOf(text[3], text[2]), ids(today).takeLast(2))
        // Lets the load-more animation settle before a refresh is started.
        repeat(20) { tick() }
        today.mDatabind.refresh.autoRefresh()
        waitUntil { tick(); ids(today).size == 10 }
        history.mDatabind.tl.getTabAt(1)!!.select()
        assertEquals(listOf(text[0]), ids(loaded(history, 1)))
        history.mDatabind.tl.getTabAt(2)!!.select()
        assertEquals(listOf(text[1]), ids(loaded(history, 2)))

        // Tap: the file question's two entries become one row with its file, and history closes.
        history.mDatabind.tl.getTabAt(0)!!.select()
        repeat(5) { tick() }
        // The question and its file entry merge into one row that carries the file name and size
        // (4 bytes, from upload), followed by the answer and the trailing row.
        row(today, "sum up").performClick()
        waitUntil { history.isFinishing && main.chatAdapter.messages.isNotEmpty() }
        val q = main.chatAdapter.messages[0]
        assertEquals(listOf("sum up", "a.pdf", 4L), listOf(q.content, q.file_name, q.file_size))
        assertTrue(q.up_id.isNotEmpty() && q.filePath.endsWith("a.pdf"))
        assertEquals(listOf(1, 2, -999), main.chatAdapter.messages.map { it.type })
        // The chat takes the opened session's ID, held as a string.
        assertEquals(file.toString(), eventSourceManager.sessionID)

        // The open session is highlighted; deleting it removes it everywhere and clears the chat.
        history = open(main)
        today = loaded(history, 0)
        val blue = main.getColor(R.color.textColor_blue)
        // The row of the session now open in the chat is drawn in textColor_blue, and other rows
        // are not.
        assertEquals(blue, row(today, "sum up").findViewById<TextView>(R.id.tv_content).currentTextColor)
        assertNotEquals(blue, row(today, "cat").findViewById<TextView>(R.id.tv_content).currentTextColor)
        delete(history, today, "sum up")
        waitUntil { file !in ids(today) && main.chatAdapter.messages.isEmpty() }
        // Ten rows minus the deleted one leaves nine, with no reload.
        assertEquals(9, ids(today).size)
        assertEquals("", eventSourceManager.sessionID)
        // The server no longer knows the deleted session.
        assertTrue("No such session" in post("v1/chatmessage/msg", "session_id=$file", AppConfig.token))
    }

    @Test
    fun loadedEntriesMergeFileQuestionsAndReadVoiceEntries() {
        resetAppConfig()
        // No login is needed: the entries arrive as a channel event tagged history_detail, as if
        // loaded from history.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val files = """[{"file_name":"b.docx","file_size":2048,"file_url":"http://x/b.docx","up_id":"u1"}]"""
        val voice = """{"audio":"http://x/v.wav","second":"4","text":"","up_id":"u2"}"""
        sendEvent(listOf(
            SessionBean(type = 1, msg_type = 3, is_file = 1, content = files, session_id = 7),
            SessionBean(type = 1, msg_type = 3, content = "what is in it", session_id = 7),
            SessionBean(type = 2, msg_type = 3, content = "a letter", session_id = 7),
            SessionBean(type = 1, msg_type = 7, is_file = 1, content = voice, session_id = 7),
            SessionBean(type = 2, msg_type = 7, content = "heard", session_id = 7),
            SessionBean(type = 1, msg_type = 7, is_file = 1, content = "not json", session_id = 7, up_id = "x"),
            SessionBean(type = 2, msg_type = 7, content = "?", session_id = 7),
            SessionBean(session_id = 7, type = -999),
        ), "history_detail")
        waitUntil { main.chatAdapter.messages.isNotEmpty() }
        val m = main.chatAdapter.messages
        // Eight beans become seven messages because the file entry merges into the question after
        // it; voice entries keep their raw JSON as content.
        assertEquals(listOf("what is in it", "a letter", voice, "heard", "not json", "?", ""), m.map { it.content })
        // The file fields come from the first element of the parsed JSON array.
        assertEquals(listOf("b.docx", 2048L, "http://x/b.docx", "u1"), listOf(m[0].file_name, m[0].file_size, m[0].filePath, m[0].up_id))
        assertEquals(listOf("u2", "4"), listOf(m[2].up_id, m[2].voice_second))
        // Content that is not JSON leaves up_id and voice_second empty, even though the bean had
        // up_id "x".
        assertEquals(listOf("", ""), listOf(m[4].up_id, m[4].voice_second))
        // The session ID is taken from the beans' session_id.
        assertEquals("7", eventSourceManager.sessionID)
    }

    @Test
    fun pagesCountUpOnLoadMoreAndRestartOnRefresh() {
        resetAppConfig()
        logIn("13800000073")
        // Twelve sessions make one full page of ten and a second page of two.
        repeat(12) { picture("p$it") }
        val f = loaded(Robolectric.buildActivity(HistoryActivity::class.java).setup().get(), 0)
        val vm = f.mViewModel
        fun page() = vm.historyResult.value!!.data
        assertEquals(listOf(1, 10, true, true), listOf(page().page, page().list.size, page().isRefresh(), page().hasMore()))
        // A load-more that fails (no network) is asked for again, not skipped.
        val manager = f.requireContext().getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") val info = manager.activeNetworkInfo
        // With no active network, the load-more call below fails; the test waits until no call is
        // running, then idles so the failure is handled.
        shadowOf(manager).setActiveNetworkInfo(null)
        vm.getHistory(1, false)
        waitUntil { NetworkApi.INSTANCE.okHttpClient.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(manager).setActiveNetworkInfo(info)
        // Because the failed call did not move the page counter, this retry fetches page 2 rather
        // than skipping it.
        vm.getHistory(1, false)
        waitUntil { page().page != 1 }
        assertEquals(2, page().page)
        assertEquals(listOf(2, false, false), listOf(page().list.size, page().isRefresh(), page().hasMore()))
        assertEquals(12, ids(f).size)
        // The call without false restarts at page 1, and the list shrinks back to ten.
        vm.getHistory(1)
        waitUntil { page().page == 1 }
        assertEquals(10, ids(f).size)
        // Page 2 with total 20 has nothing more, while total 21 has one more, which fits the ten
        // rows per page seen above.
        assertFalse(ApiPagerResponse<Int>(page = 2, total = 20).hasMore())
        assertTrue(ApiPagerResponse<Int>(page = 2, total = 21).hasMore())
    }

    @Test
    fun recreatedTabsKeepTheirTypes() {
        resetAppConfig()
        logIn("13800000075")
        val id = picture("kept")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        loaded(history.get(), 0)
        // recreate rebuilds the activity and its fragments, so the resumed fragment must restore
        // type 1 and list the session again.
        history.recreate()
        val f = history.get().supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single { it.isResumed }
        waitUntil { f.mViewModel.historyResult.value != null }
        assertEquals(listOf(1, id), listOf(f.type) + ids(f))
    }

    @Test
    fun aFailedDeleteReportsCodeZeroAndKeepsTheSession() {
        resetAppConfig()
        logIn("13800000074")
        val id = picture("keep")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val f = loaded(history, 0)
        // The network is cut only after the list loaded, so only the delete request fails.
        shadowOf(history.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        delete(history, f, "keep")
        waitUntil { f.mViewModel.deleteResult.value != null }
        val result = f.mViewModel.deleteResult.value!!
        // The failed delete yields code 0 with the session ID as data, and isSucces is false.
        assertEquals(listOf(0, id, false), listOf(result.code, result.data, result.isSucces()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(id), ids(f))
        // The server still serves the session, so nothing was deleted on either side.
        assertTrue("\"code\":200" in post("v1/chatmessage/msg", "session_id=$id", AppConfig.token))
    }
}
