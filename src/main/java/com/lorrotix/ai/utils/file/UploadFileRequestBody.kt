/*
 * Wraps a file as an OkHttp request body that reports upload progress and can XOR-scramble the
 * bytes. Content type and length come from an inner file body; the XOR keeps every byte count the
 * same. writeTo puts a counting sink between the inner body and the real sink. After each chunk,
 * that sink calls the listener with bytes written so far and the total.
 */
package com.lorrotix.ai.utils.file

import com.blankj.utilcode.util.ConvertUtils

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class UploadFileRequestBody(

    file: File,

    private val encrypt: Boolean = false,

    private val uploadListener: ((readSize: Long,
                                  totalSize: Long,
                                  success: Boolean) -> Unit)? = null ) : RequestBody() {

    /**
     * The media type is always multipart/form-data, whatever the file holds.
     */
    private val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

    override fun contentType(): MediaType? = requestBody.contentType()

    @Throws(IOException::class)
    override fun contentLength(): Long = requestBody.contentLength()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A new counting sink for each write: a retried or logged request writes the body again, to another sink.
        val bufferedSink = sink(sink).buffer()
        requestBody.writeTo(bufferedSink)
        // Pushes any bytes still held in the okio buffer through the counting sink to the real
        // sink.
        bufferedSink.flush()
    }

    private fun sink(delegate: Sink): Sink {
        return object : ForwardingSink(delegate) {

            /**
             * These counters live per sink, so each writeTo starts again from zero bytes and key
             * position zero.
             */
            var bytesWritten = 0L

            var contentLength = 0L

            var keyIndex = 0

            val key: ByteArray = ConvertUtils.string2Bytes(FILE_ENCRYPT_KEY)

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                // The total is fetched on the first chunk; 0 serves as "not yet read".
                if (contentLength == 0L) {
                    contentLength = contentLength()
                }

                // This drains byteCount bytes from source; the possibly changed bytes are then
                // written back into it, so forwarding byteCount sends them on.
                var buff = source.readByteArray(byteCount)

                if(encrypt) {
                    // XOR with the key, continuing the key position across chunks
                    buff = buff.map { byte ->
                        val result = byte.toInt() xor  key[keyIndex].toInt()
                        // The key position carries over between chunks. With a 3-byte key and
                        // chunks of 5 and 2 bytes, positions run 0,1,2,0,1, then 2,0.
                        keyIndex = (keyIndex + 1)  % key.size
                        return@map result.toByte()
                    }.toByteArray()
                }

                super.write(source.write(buff), byteCount)
                bytesWritten += byteCount
                // For a 10-byte file written as 8 then 2 bytes, the calls are (8,10,false) then
                // (10,10,true).
                uploadListener?.invoke(bytesWritten, contentLength, bytesWritten == contentLength)
                if (bytesWritten == contentLength) {
                    flush()
                }
            }
        }
    }
}
