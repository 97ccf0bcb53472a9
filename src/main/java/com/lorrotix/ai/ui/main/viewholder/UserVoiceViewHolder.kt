/*
 * Binds one voice-message row in the chat list: it shows the clip length, shows an animated icon
 * while this row's clip is playing, and starts, pauses or resumes playback when the row is tapped.
 * Every row shares one player and one "playing" position, both held on the adapter. A tap updates
 * that shared state, and then calls notifyItemChanged with a payload so that the affected rows
 * bind again and show the right icon.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.hjq.gson.factory.GsonFactory
import com.lorrotix.ai.R
import com.lorrotix.ai.app.appViewModel
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.ui.main.ChatAdapter
import com.lorrotix.ai.utils.file.CacheUtils
import com.lorrotix.ai.utils.image.load

class UserVoiceViewHolder(itemView: View, val adapter: ChatAdapter) : RecyclerView.ViewHolder(itemView) {
    val tv by lazy {
        itemView.findViewById<TextView>(R.id.tv)
    }
    val ivVoice by lazy {
        itemView.findViewById<ImageView>(R.id.iv_voice)
    }

    fun bind(sessionBean: SessionBean, modelPosition: Int) {
        // The content is parsed as JSON into QiPaiVoiceFile. If that gives null, or its second
        // field is null, the length falls back to voice_second.
        val voiceFile = GsonFactory.getSingletonGson().fromJson(sessionBean.content, QiPaiVoiceFile::class.java)
        val voice = voiceFile?.second ?: sessionBean.voice_second
        tv.text = "$voice″"
        // The animated icon needs two things: this row must be the playing position, and the
        // player must be running. A paused row therefore shows the static icon.
        if (modelPosition == adapter.playingVoice && adapter.mVoiceMediaPlayerUtil.isPlaying()) {
            Glide.with(ivVoice.context).asGif().load("file:///android_asset/gif_voice.gif").into(ivVoice)
        } else {
            ivVoice.load(R.mipmap.ic_msg_voice)
        }
        tv.setOnClickListener {
            // Tapping the row that already holds playback toggles between pause and resume. The
            // row then binds again so its icon matches the player.
            if (adapter.playingVoice == modelPosition) {
                if (adapter.mVoiceMediaPlayerUtil.isPlaying()) {
                    adapter.mVoiceMediaPlayerUtil.pausePlay()
                } else {
                    adapter.mVoiceMediaPlayerUtil.resumePlay()
                }
                adapter.notifyItemChanged(modelPosition, 0)
            } else {
                // A value of -1 means no row is playing. Any other playing row is stopped and
                // reset first, so its icon goes back to static before the new clip starts.
                if (adapter.playingVoice != -1) {
                    val oldPlayingVoicePosition = adapter.playingVoice
                    adapter.playingVoice = -1
                    adapter.mVoiceMediaPlayerUtil.stopPlay()
                    adapter.notifyItemChanged(oldPlayingVoicePosition, 0)
                }
                // The callback gets the cached audio file. The row becomes the playing position
                // only after startPlay has been called. The rebind is posted to the main thread,
                // whatever thread the callback runs on.
                CacheUtils.getAudioFileCache(
                    appViewModel.viewModelScope, sessionBean.content, sessionBean.file_name
                ) {
                    adapter.mVoiceMediaPlayerUtil.startPlay(it.absolutePath)
                    adapter.playingVoice = modelPosition
                    ThreadUtils.runOnUiThread {
                        adapter.notifyItemChanged(modelPosition, 0)
                    }
                }

            }
        }
    }
}
