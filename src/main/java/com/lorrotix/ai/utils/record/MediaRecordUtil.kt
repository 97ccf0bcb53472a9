/*
 * Records microphone audio into a WAV file on a background thread. startRecord creates and starts
 * an AudioRecord, then spawns a writer thread. That thread writes a blank 44-byte header, appends
 * each PCM read until the volatile recording flag is cleared, and then rewrites the header from
 * the final file length. stopRecord clears the flag and joins the writer, so the header is
 * complete before the recorder is stopped and released. It then returns the time elapsed since
 * startRecord.
 */
package com.lorrotix.ai.utils.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into a .wav file. The 44-byte RIFF header is
 * reserved at the start and filled in when recording stops.
 */
class MediaRecordUtil {
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    private var startTime = 0L

    @Volatile
    private var recording = false

    @SuppressLint("MissingPermission")
    fun startRecord(path: String) {
        // Each read asks for this many bytes, the smallest buffer the platform accepts for 16 kHz
        // mono 16-bit input.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        audioRecord = record
        recording = true
        record.startRecording()
        startTime = SystemClock.elapsedRealtime()
        thread = Thread {
            RandomAccessFile(path, "rw").use { file ->
                file.setLength(0)
                // Zeros hold the header's place so the PCM data starts at byte 44; the real header
                // replaces them after the loop.
                file.write(ByteArray(HEADER_SIZE))
                val buf = ByteArray(bufferSize)
                while (recording) {
                    // A read can return 0 or a negative error code; only a positive count is
                    // appended.
                    val n = record.read(buf, 0, buf.size)
                    if (n > 0) file.write(buf, 0, n)
                }
                file.seek(0)
                // The data size is everything past the header; e.g. 2.5 s of audio at 32,000 bytes
                // per second leaves 80,000 bytes.
                file.write(header(file.length() - HEADER_SIZE))
            }
        }.apply { start() }
    }

    /**
     * Stops recording, waits for the file to be complete and returns the duration in ms; 0 when
     * nothing was recording.
     */
    fun stopRecord(): Long {
        val record = audioRecord ?: return 0L
        recording = false
        // Joining first means the writer's last read happens on a recorder that is still started,
        // and the file is complete when this returns.
        thread?.join()
        record.stop()
        record.release()
        audioRecord = null
        thread = null
        // The duration runs from startRecording, not from the first byte written, so it can differ
        // slightly from the data length.
        return SystemClock.elapsedRealtime() - startTime
    }

    private fun header(dataSize: Long): ByteArray {
        // 16,000 samples per second times 2 bytes per mono sample gives 32,000 bytes per second.
        val byteRate = SAMPLE_RATE * 2
        // Standard PCM WAV layout in little-endian order: the RIFF size is 36 plus the data size,
        // a 16-byte fmt chunk, format 1 (PCM), 1 channel, the rates, block align 2 and 16 bits,
        // then the data chunk's size.
        return ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt((36 + dataSize).toInt())
            .put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1)
            .putInt(SAMPLE_RATE).putInt(byteRate).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(dataSize.toInt())
            .array()
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        const val HEADER_SIZE = 44
    }
}
