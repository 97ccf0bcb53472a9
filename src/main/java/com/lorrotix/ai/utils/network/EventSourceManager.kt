/*
 * Keeps one chat stream at a time. chat opens an OkHttp server-sent-event request; each event is
 * parsed on an OkHttp thread and applied on the main thread, and a close or failure clears the
 * stream. eventSource is the identity that decides which callbacks still count, so a replaced or
 * cancelled stream can no longer write rows or reset thinking. buildIMG uses the Retrofit service
 * instead and shares only sessionID and thinking with the stream.
 */
package com.lorrotix.ai.utils.network

import android.os.Handler
import android.os.Looper
import com.hjq.gson.factory.GsonFactory
import com.lorrotix.ai.app.appViewModel
import com.lorrotix.ai.bean.ChatBean
import com.lorrotix.ai.network.TokenHeaderInterceptor
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.ui.main.ChatAdapter
import me.hgj.jetpackmvvm.ext.requestNoCheck
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Streams the answers of the chat as server-sent events into the adapter's newest AI row, and
 * builds images. thinking is true from a request's start until its stream or call ends; every
 * change is reported to the listener of setOnThinkingChange.
 */
class EventSourceManager {
    private var adapter: ChatAdapter? = null
    private var onThinkingChange: (Boolean) -> Unit = {}
    /**
     * Assigned by chat, end and cancel; the main-thread callbacks compare against it.
     */
    private var eventSource: EventSource? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Its own client, not Retrofit's, whose interceptors read whole bodies before passing them on;
     * TokenHeaderInterceptor adds the token and language headers.
     */
    private val client by lazy { OkHttpClient.Builder().addInterceptor(TokenHeaderInterceptor()).build() }

    /**
     * Empty for a new session; the server's id once an answer or image arrived.
     */
    var sessionID: String = ""

    var thinking: Boolean = false
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged: cancel with no stream
            // running still reports false.
            onThinkingChange(value)
        }

    /**
     * An event already posted writes to whichever adapter is set when it runs.
     */
    fun setAdapter(adapter: ChatAdapter) {
        this.adapter = adapter
    }

    fun setOnThinkingChange(listener: (Boolean) -> Unit) {
        onThinkingChange = listener
    }

    /**
     * Asks text in the current session, with the id of an uploaded file and the seconds of a voice
     * message when given. Each event's text is appended on the main thread.
     */
    fun chat(text: String, up_id: String = "", seconds: String = "") {
        thinking = true
        // An empty sessionID asks for a new session; empty up_id and seconds are still sent as
        // fields.
        val body = FormBody.Builder()
            .add("session_id", sessionID)
            .add("prompt", text)
            .add("up_id", up_id)
            .add("second", seconds)
            .build()
        val request = Request.Builder().url(CHAT_URL).post(body).build()
        eventSource = EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                val bean = GsonFactory.getSingletonGson().fromJson(data, ChatBean::class.java) ?: return
                mainHandler.post {
                    // The bare eventSource is this callback's own stream, while the qualified one
                    // is the current stream. Posted events from a replaced or cancelled stream are
                    // therefore dropped.
                    if (eventSource != this@EventSourceManager.eventSource) return@post
                    // Events with an empty session id keep the one already held.
                    if (bean.output.session_id.isNotEmpty()) sessionID = bean.output.session_id
                    adapter?.updateAIMessage(bean.output.text)
                }
            }

            override fun onClosed(eventSource: EventSource) = end(eventSource)

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) = end(eventSource)
        })
    }

    /**
     * Runs on the main thread after the events already posted. A stream that was cancelled or
     * replaced changes nothing any more.
     */
    private fun end(source: EventSource) {
        mainHandler.post {
            // E.g. cancel nulls eventSource, then the old stream's onClosed posts end; source no
            // longer matches, so thinking stays as cancel or a newer chat left it.
            if (source == eventSource) {
                eventSource = null
                thinking = false
            }
        }
    }

    /**
     * Stops the running answer; the text received so far stays.
     */
    fun cancel() {
        eventSource?.cancel()
        eventSource = null
        // Reported here rather than in end, because end's check no longer matches this stream.
        thinking = false
    }

    /**
     * Shows loading rows for prompt, then the generated images of w x h pixels.
     */
    fun buildIMG(prompt: String, w: String, h: String) {
        // startBuildImage sets thinking.
        adapter?.startBuildImage(prompt)
        appViewModel.requestNoCheck({
            // The current sessionID goes along, so the image joins the running chat session, or
            // starts one when the id is empty.
            apiService_cn.buildAIImage(sessionID, prompt, w, h)
        }, {
            if (it.isSucces) {
                adapter?.updateAIIMage(it.data.images)
                sessionID = it.data.session_id
            }
            thinking = false
        }, {
            // The failure path clears thinking as well, with no rows updated.
            thinking = false
        })
    }

    companion object {
        const val CHAT_URL = "https://ai.aiapp.example/v1/chatseek/chat"
    }
}
