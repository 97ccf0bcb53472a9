/*
 * Plays one audio file through a single MediaPlayer that is created for each startPlay and
 * released by stopPlay. At most one file plays at a time, and pausePlay and resumePlay act on that
 * player. After stopPlay or destroy, pausePlay and resumePlay do nothing until the next startPlay.
 */
package com.lorrotix.ai.utils.record

import android.media.MediaPlayer

/**
 * Plays one voice file at a time; the action listener runs when playback reaches its end.
 */
class VoiceMediaPlayerUtil {
    private var player: MediaPlayer? = null
    private var actionListener: () -> Unit = {}

    fun setActionListener(listener: () -> Unit) {
        actionListener = listener
    }

    /**
     * Stops whatever was playing and plays path from the start.
     */
    fun startPlay(path: String) {
        stopPlay()
        player = MediaPlayer().apply {
            setDataSource(path)
            // The lambda reads actionListener when playback completes, so a listener set after
            // startPlay still gets called.
            setOnCompletionListener { actionListener() }
            // prepare is synchronous: the file is opened and read before start is called on the
            // same thread.
            prepare()
            start()
        }
    }

    fun pausePlay() {
        if (isPlaying()) player?.pause()
    }

    fun resumePlay() {
        player?.start()
    }

    fun stopPlay() {
        player?.release()
        player = null
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    fun destroy() = stopPlay()
}
