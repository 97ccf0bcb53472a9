package com.lorrotix.ai.chat

import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.logIn
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.ui.main.MainActivity
import com.lorrotix.ai.ui.main.viewholder.AITextViewHolder
import io.noties.markwon.image.AsyncDrawableSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rows of ChatAdapter: the holder each message gets, and the formulas of an AI answer. */
@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {
    private fun main(): MainActivity {
        resetAppConfig()
        logIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun viewTypesFollowTypeMsgTypeAndIsFile() {
        val main = main()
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
        adapter.setData(rows.map { (t, _) -> SessionBean(content = "", type = t.first, msg_type = t.second, is_file = t.third) })
        val held = rows.indices.map { i ->
            // onBindViewHolder casts the holder that onCreateViewHolder made for the same view type
            adapter.createViewHolder(main.mDatabind.rvMain, adapter.getItemViewType(i))
                .also { adapter.bindViewHolder(it, i) }.javaClass.simpleName
        }
        assertEquals(rows.map { it.second }, held)
    }

    @Test
    fun everyFormulaIsWrappedForTheLatexPlugin() {
        val main = main()
        val adapter = main.chatAdapter
        adapter.setData(listOf(SessionBean(content = "a \\(x^2\\) b \\(y\\) c\n\n\\[ z \\] or \\[w\\]", type = 2)))
        val holder = adapter.createViewHolder(main.mDatabind.rvMain, adapter.getItemViewType(0)) as AITextViewHolder
        adapter.bindViewHolder(holder, 0)
        val rv = holder.markdown_rv
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        rv.layout(0, 0, 1000, rv.measuredHeight)
        val texts = (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text as Spanned }
        assertEquals(listOf("\\(x^2\\)", "\\(y\\)", "\\[ z \\]", "\\[w\\]"),
            texts.flatMap { t -> t.getSpans(0, t.length, AsyncDrawableSpan::class.java).sortedBy { t.getSpanStart(it) }.map { it.drawable.destination } })
    }
}
