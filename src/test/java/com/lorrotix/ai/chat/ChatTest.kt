/*
 * Drives MainActivity under Robolectric against a running test server, end to end. Each test opens
 * a fresh, logged-in activity and types a question through the input and the send button. It then
 * waits for the shared eventSourceManager to stop thinking and checks the adapter's rows, the
 * rendered views and the entries the server stored. Rows are read as (type, content) pairs: 1 is
 * the question, 2 the answer and -999 a trailing row. The order matters: open resets config and
 * logs in before the activity is built, and every ask is followed by answered before any row is
 * read.
 */
package com.lorrotix.ai.chat

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.post
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.server
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.utils.network.EventSourceManager
import com.lorrotix.ai.utils.network.eventSourceManager
import com.lorrotix.ai.widget.text.ChatEditText
import com.lorrotix.ai.waitUntil
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.image.AsyncDrawableSpan
import java.net.ServerSocket
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7, J8, J9: questions typed into MainActivity, answered by the server's stream, and the rows they give. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * AppConfig is reset and a login done before the activity is built, so it starts with a token
     * and an empty chat; setup() takes it through create, start and resume.
     */
    private fun open(): MainActivity {
        resetAppConfig()
        logIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Sends along the same path a user would, filling the input and clicking send, so MainActivity
     * itself decides whether to reject a blank or overlapping question.
     */
    private fun MainActivity.ask(text: String) {
        mDatabind.etInput.setText(text)
        mDatabind.ivSend.performClick()
    }

    /**
     * Blocks until the stream is over, judged only by eventSourceManager.thinking turning false,
     * which covers completion, stop and failure alike.
     */
    private fun answered() = waitUntil { !eventSourceManager.thinking }

    /**
     * Pairs each message's type with its content so whole rows can be compared at once, e.g. (1,
     * "copy me").
     */
    private fun MainActivity.rows() = chatAdapter.messages.map { it.type to it.content }

    /**
     * RecyclerView binds only positions near the screen, so it scrolls first and waits for the
     * holder; the !! holds because waitUntil has already seen it non-null.
     */
    private fun MainActivity.row(position: Int): View {
        mDatabind.rvMain.scrollToPosition(position)
        waitUntil { mDatabind.rvMain.findViewHolderForAdapterPosition(position) != null }
        return mDatabind.rvMain.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theInputsEnterKeySends() {
        // Whatever action the field is given, it must report SEND and must not carry
        // IME_FLAG_NO_ENTER_ACTION, even as a multi-line field, so the keyboard's enter key sends.
        for (action in listOf(EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE)) {
            val info = EditorInfo()
            // onCreateInputConnection writes into info, whose imeOptions are then masked to
            // compare only the action bits and the no-enter flag.
            ChatEditText(RuntimeEnvironment.getApplication()).apply { imeOptions = action; setSingleLine(false) }.onCreateInputConnection(info)
            assertEquals(listOf(EditorInfo.IME_ACTION_SEND, 0),
                listOf(info.imeOptions and EditorInfo.IME_MASK_ACTION, info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION))
        }
    }

    /** The contents of the session's entries stored on the server. */
    private fun stored(sid: String) = JsonParser.parseString(post("v1/chatmessage/msg", "session_id=$sid&limit=100", AppConfig.token))
        .asJsonObject["data"].asJsonObject["list"].asJsonArray.map { it.asJsonObject["content"].asString }

    /**
     * toString on a null clip text gives "null", so an empty clipboard fails the comparison
     * instead of throwing.
     */
    private fun clip(main: MainActivity) =
        (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()

    @Test
    fun questionsStreamIntoMarkdownRowsOfOneSession() {
        val main = open()
        val b = main.mDatabind
        // A whitespace-only question adds no row, leaves the input empty and never shows the stop
        // button.
        main.ask("   ")
        assertEquals(0, main.chatAdapter.messages.size)
        assertEquals("", b.etInput.text.toString())
        assertEquals(View.GONE, b.ivStop.visibility)

        main.ask("hello big world")
        assertEquals(View.VISIBLE, b.ivStop.visibility)
        // A second question during the stream is refused with a toast, and the rows stay question,
        // answer, trailing row.
        main.ask("too soon")
        assertEquals(main.getString(R.string.text_dqzzhdwt), lastToast())
        assertEquals(listOf(1, 2, -999), main.rows().map { it.first })
        answered()
        assertEquals(View.GONE, b.ivStop.visibility)
        // The first answer assigns the session ID, which the next question must reuse.
        val sid = eventSourceManager.sessionID
        // the events were appended in the order sent: the whole answer as the server stored it
        assertEquals(stored(sid)[1], main.rows()[1].second)

        // Walks the markdown list's view tree depth-first, gathering every TextView's text, so
        // table cells join with "|" in display order.
        val parts = mutableListOf<CharSequence>()
        fun collect(v: View) {
            if (v is TextView) parts += v.text
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } }
        }
        collect(main.row(1).findViewById(R.id.markdown_rv))
        val shown = parts.joinToString("|")
        // For "hello big world" the server counts 15 characters and 3 words, which appear as
        // consecutive table cells.
        assertTrue(shown, shown.contains("Answer|You asked: hello big world.|Measure|Value|Characters|15|Words|3"))
        assertTrue(shown, shown.contains("1 hello\n2 big\n3 world"))
        // All spans of the styled texts are pooled to look for code-block and formula rendering.
        val spans = parts.filterIsInstance<Spanned>().flatMap { it.getSpans(0, it.length, Any::class.java).toList() }
        assertTrue(spans.any { it is CodeBlockSpan })
        // \( \) and \[ \] are wrapped for the LaTeX plugin, which renders them whole
        assertEquals(listOf("\\(n = 15\\)", "\\[ \\sum_{i=1}^{3} |w_i| = 13 \\]"),
            spans.filterIsInstance<AsyncDrawableSpan>().map { it.drawable.destination })
        // both formulas drawn: the plugin's loader gave each span's drawable a result
        waitUntil { spans.filterIsInstance<AsyncDrawableSpan>().all { it.drawable.hasResult() } }

        main.ask("two words")
        answered()
        // The follow-up stays in the same session, so the server then holds question, answer,
        // question, answer in that order.
        assertEquals(sid, eventSourceManager.sessionID)
        assertEquals(listOf("hello big world", main.rows()[1].second, "two words", main.rows()[4].second), stored(sid))
        assertTrue(main.rows()[4].second.contains("You asked: **two words**"))
    }

    @Test
    fun stopAndFailureEndTheStream() {
        val main = open()
        val b = main.mDatabind
        // The observer below is registered after sending, so it sees only the answer row's content
        // updates.
        main.ask("stop me soon")
        // the user taps stop as soon as the first text shows
        main.chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The thinking check keeps it from clicking stop again after the stream has already
            // ended.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (eventSourceManager.thinking) b.ivStop.performClick()
            }
        })
        answered()
        assertEquals(View.GONE, b.ivStop.visibility)
        // Only the first event's text reached the row before stop took effect.
        assertEquals("### Answer\n\n", main.rows()[1].second)
        // the server ended its stream; the events it had sent meanwhile were not appended
        waitUntil { stored(eventSourceManager.sessionID).size == 2 }
        // Idling the main looper runs any posted updates, so the second check proves that no late
        // event changed the row.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("### Answer\n\n", main.rows()[1].second)

        // the network goes: open connections closed, the proxy port answers no more
        val client = EventSourceManager::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }
        ((client.get(eventSourceManager) as Lazy<*>).value as OkHttpClient).connectionPool.evictAll()
        // Binding port 0 and closing at once yields a free local port with no listener; with the
        // pool emptied and the HTTPS proxy pointed there, the next request cannot connect.
        val dead = ServerSocket(0).use { it.localPort }
        System.setProperty("https.proxyPort", dead.toString())
        // The finally block points the proxy back at the server's tunnel, so later tests still
        // reach the server even if the ask throws.
        try {
            main.ask("offline")
            // The stop button shows while the doomed request is pending and hides once the failure
            // ends the stream.
            assertEquals(View.VISIBLE, b.ivStop.visibility)
            answered()
        } finally {
            System.setProperty("https.proxyPort", server.tunnelPort().toString())
        }
        assertEquals(View.GONE, b.ivStop.visibility)
        // A failed stream still leaves the question, an empty answer row and the trailing row.
        assertEquals(listOf(1 to "offline", 2 to "", -999 to ""), main.rows().takeLast(3))
    }

    @Test
    fun answerCopyReaskAndOwnMessageCopy() {
        val main = open()
        main.ask("copy me")
        answered()
        val answer = main.rows()[1].second
        val answerRow = main.row(1)
        // The answer row's copy button puts the whole answer text on the clipboard and shows the
        // text_copy_to_clip toast.
        answerRow.findViewById<View>(R.id.iv_copy).performClick()
        assertEquals(answer, clip(main))
        assertEquals(main.getString(R.string.text_copy_to_clip), lastToast())

        // A long press on the user's question opens a popup in the decor view; its copy item
        // copies the question and dismisses it, so tv_copy is gone afterwards.
        main.row(0).findViewById<View>(R.id.tv).performLongClick()
        val decor = main.window.decorView
        decor.findViewById<View>(R.id.tv_copy).performClick()
        assertEquals("copy me", clip(main))
        assertEquals(null, decor.findViewById<View>(R.id.tv_copy))

        // Asking again resends the same question in the same session: three more rows follow the
        // first three, and the server stores the pair twice.
        answerRow.findViewById<View>(R.id.tv_requestions).performClick()
        assertEquals(View.VISIBLE, main.mDatabind.ivStop.visibility)
        answered()
        assertEquals(listOf(1 to "copy me", 2 to answer, -999 to ""), main.rows().drop(3))
        assertEquals(listOf("copy me", answer, "copy me", answer), stored(eventSourceManager.sessionID))
    }

    @Test
    fun newChatClearsTheListAndSession() {
        val main = open()
        main.ask("first chat")
        // Tapping new while an answer streams is refused with a toast, and the list keeps its
        // three rows.
        main.mDatabind.tvNew.performClick()
        assertEquals(main.getString(R.string.text_zzhdz), lastToast())
        answered()
        assertEquals(3, main.chatAdapter.messages.size)
        val first = eventSourceManager.sessionID
        // Once idle, new empties the adapter and clears the session ID, so the next question opens
        // another session while the old one keeps its two stored entries.
        main.mDatabind.tvNew.performClick()
        assertEquals(0, main.chatAdapter.messages.size)
        assertEquals("", eventSourceManager.sessionID)
        main.ask("second chat")
        answered()
        assertNotEquals(first, eventSourceManager.sessionID)
        assertEquals(2, stored(first).size)
        assertEquals("second chat", stored(eventSourceManager.sessionID)[0])
    }

    @Test
    fun viewTypesFollowTypeMsgTypeAndIsFile() {
        val main = open()
        // Each Triple is (type, msg_type, is_file) with its expected holder: for a user row,
        // msg_type 2, 3 or 7 with is_file 1 gives a file or voice holder and falls back to text
        // with 0.
        val rows = listOf(
            Triple(2, 1, 0) to "AITextViewHolder", Triple(2, 3, 0) to "AITextViewHolder",
            Triple(2, 6, 0) to "AIImagesViewHolder",
            Triple(1, 1, 0) to "UserTextViewHolder", Triple(1, 5, 0) to "UserTextViewHolder",
            Triple(1, 2, 1) to "UserFileViewHolder", Triple(1, 2, 0) to "UserTextViewHolder",
            Triple(1, 3, 1) to "UserFileViewHolder", Triple(1, 3, 0) to "UserTextViewHolder",
            Triple(1, 4, 0) to "UserAudioViewHolder", Triple(1, 6, 0) to "UserImageViewHolder",
            Triple(1, 7, 1) to "UserVoiceViewHolder", Triple(1, 7, 0) to "UserTextViewHolder",
            Triple(-999, 1, 0) to "LastViewHolder",
        )
        val adapter = main.chatAdapter
        // setData replaces the list with one empty bean per case, so position i matches rows[i].
        adapter.setData(rows.map { (t, _) -> SessionBean(content = "", type = t.first, msg_type = t.second, is_file = t.third) })
        // Holders are made and bound directly, without layout, so a type mismatch between create
        // and bind would throw here.
        val held = rows.indices.map { i ->
            // onBindViewHolder casts the holder that onCreateViewHolder made for the same view type
            adapter.createViewHolder(main.mDatabind.rvMain, adapter.getItemViewType(i))
                .also { adapter.bindViewHolder(it, i) }.javaClass.simpleName
        }
        assertEquals(rows.map { it.second }, held)
    }
}
