// Stand-in for JetpackMvvm's DownLoadManager: downloads a URL to a file with OkHttp, reporting to a listener.
package me.hgj.jetpackmvvm.ext.download

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * This stub always fetches the whole file and has no pause, unlike JetpackMvvm's DownLoadManager,
 * which resumes partial downloads with a Range header and can pause them.
 */
object DownLoadManager {

    private val client by lazy { OkHttpClient() }

    /** Listener calls run on the main thread; an existing file is reused unless reDownload. */
    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean = false,
        loadListener: OnDownLoadListener
    ) {
        val file = File(savePath, saveName)
        if (!reDownload && file.exists()) {
            withContext(Dispatchers.Main) { loadListener.onDownLoadSuccess(tag, file.path, file.length()) }
            return
        }
        withContext(Dispatchers.Main) { loadListener.onDownLoadPrepare(tag) }
        val result = runCatching {
            withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    val count = body.contentLength()
                    file.parentFile?.mkdirs()
                    val part = File(savePath, "$saveName.part")
                    var read = 0L
                    var progress = -1
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                val now = if (count > 0) (read * 100 / count).toInt() else 0
                                if (now != progress) {
                                    progress = now
                                    withContext(Dispatchers.Main) { loadListener.onUpdate(tag, now, read, count, false) }
                                }
                            }
                        }
                    }
                    if (!part.renameTo(file)) throw IOException("cannot write $file")
                    withContext(Dispatchers.Main) { loadListener.onUpdate(tag, 100, read, count, true) }
                }
            }
        }
        withContext(Dispatchers.Main) {
            result.onSuccess { loadListener.onDownLoadSuccess(tag, file.path, file.length()) }
                .onFailure { loadListener.onDownLoadError(tag, it) }
        }
    }
}
