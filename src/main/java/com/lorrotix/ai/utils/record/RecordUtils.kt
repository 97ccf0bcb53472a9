/*
 * Records voice clips into timestamped .wav files under the app's internal files directory,
 * through one lazily created shared instance. Starting a recording also schedules a 30000 ms
 * timeout on the main looper, and that timeout stops the recording. Stop and cancel both remove
 * the pending timeout first. On stop, the file goes to onRecordResult only when the reported
 * duration is at least 1000.
 */
package com.lorrotix.ai.utils.record

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.PathUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import java.io.File

class RecordUtils private constructor() {

    fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable) // Remove callbacks when not needed
    }

    val mMediaRecordUtil: MediaRecordUtil by lazy { MediaRecordUtil() }
    var mRecordVoiceFile: File? = null
    var mRecordVoiceDuration = 0L
    var onRecordResult: ((File) -> Unit) = {}

    var onTimeout: (() -> Unit) = {}
    val handler = Handler(Looper.getMainLooper()) // Use main looper Handler
    /**
     * Calls onTimeout before the toast and the stop, so a listener hears about the timeout before
     * any onRecordResult call.
     */
    val timeoutRunnable = Runnable {
        onTimeout.invoke()
        toast(ss(R.string.text_voice_max_lenght_tip))
        stopRecordVoice()
    }

    companion object {
        val INSTANCE: RecordUtils by lazy { RecordUtils() }
    }

    /**
     * 开始录音
     */
    fun startRecordVoice() {
        val voiceDir = File("${PathUtils.getInternalAppFilesPath()}/record/")
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }
        val voiceFile = File(voiceDir, "${System.currentTimeMillis()}.wav")
        mRecordVoiceFile = voiceFile
        mMediaRecordUtil.startRecord(voiceFile.absolutePath)
        handler.postDelayed(timeoutRunnable, 30000)
    }

    /**
     * 取消录音
     */
    fun cancelRecordVoice() {
        handler.removeCallbacks(timeoutRunnable)
        mMediaRecordUtil.stopRecord()
        deleteVoiceFile()
    }

    /**
     * 停止录音
     */
    fun stopRecordVoice() {
        handler.removeCallbacks(timeoutRunnable)
        val duration = mMediaRecordUtil.stopRecord()
        mRecordVoiceDuration = duration
        // A duration of 0 returns without a toast and keeps the file. Any other duration under
        // 1000 deletes the file.
        if (duration < 1000L) {
            if (duration != 0L) {
                toast(ss(R.string.text_voice_lenght_short))
                deleteVoiceFile()
            }
            return
        }
        mRecordVoiceFile?.also {
            onRecordResult.invoke(it)
        }
    }

    fun deleteVoiceFile() {
        mRecordVoiceFile?.also { if (it.exists()) it.delete() }
        // With the file cleared, a later stop without a new start reaches no onRecordResult call.
        mRecordVoiceFile = null
        mRecordVoiceDuration = 0L
    }

}
