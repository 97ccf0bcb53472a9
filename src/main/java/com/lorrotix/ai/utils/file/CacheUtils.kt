/*
 * Resolves a local file for a voice recording and hands it to onFile. If a file named after the
 * last path segment of cacheName already exists in the app's internal "record" folder, that file
 * is returned straight away. Otherwise fileContent is parsed as a QiPaiVoiceFile, and its audio
 * URL is downloaded into the same folder from a coroutine in the caller's scope. In that case
 * onFile runs later, from the download success callback, and is not called on error.
 */
package com.lorrotix.ai.utils.file

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.hjq.gson.factory.GsonFactory
import com.lorrotix.ai.ui.main.viewholder.QiPaiVoiceFile

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener

object CacheUtils {
    fun getAudioFileCache(
        viewModelScope: CoroutineScope,
        fileContent: String,
        cacheName: String,
        onFile: ((File) -> Unit)? = null
    ) {
        LogUtils.d(cacheName)
        // Only the last "/" segment is kept, so "a/b/c.mp3" maps to record/c.mp3. The download
        // below saves under the same kind of name, which lets a later call find it.
        val cacheFile = File(PathUtils.getInternalAppFilesPath() + "/record/" + cacheName.split("/").last())

        // With an empty cacheName the path is the record folder itself, which can exist; the
        // emptiness check keeps that folder from being passed on as the file.
        if (cacheName.isNotEmpty() && FileUtils.isFileExists(cacheFile)) {
            onFile?.invoke(cacheFile)
            return
        }
        val mFile =
            GsonFactory.getSingletonGson().fromJson(fileContent, QiPaiVoiceFile::class.java)
        // Gson yields null for empty JSON input, in which case nothing is downloaded and onFile is
        // never called.
        if(mFile == null) return
        val fileName = mFile.audio.split("/").last()
        val filePath = PathUtils.getInternalAppFilesPath() + "/record/"
        // The function returns before the download finishes; the result only arrives through the
        // listener.
        viewModelScope.launch {
            // fileName is used both as the download key and as the saved file name.
            DownLoadManager.downLoad(
                fileName,
                mFile.audio,
                filePath,
                fileName,
                false,
                object : OnDownLoadListener {
                    override fun onDownLoadError(key: String, throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                    override fun onDownLoadPause(key: String) {

                    }

                    override fun onDownLoadPrepare(key: String) {
                        //准备下载
                    }

                    override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                        //下载成功
                        onFile?.invoke(File(path))
                    }

                    override fun onUpdate(
                        key: String,
                        progress: Int,
                        read: Long,
                        count: Long,
                        done: Boolean
                    ) {
                        //更新进度
                        LogUtils.d("$progress%")
                    }
                }
            )

        }
    }
}
