/*
 * Turns a finished voice recording into a chat message. It adds the row, uploads the file as a
 * multipart part, and then starts the chat with the returned id and the duration in seconds. The
 * shared thinking flag guards this path and is cleared on failure or error.
 */
package com.lorrotix.ai.ui.main

import com.blankj.utilcode.util.LogUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.utils.file.asPart
import com.lorrotix.ai.utils.network.eventSourceManager
import java.io.File
import kotlin.math.max
import me.hgj.jetpackmvvm.ext.requestNoCheck

/**
 * 录音完成后把语音文件加入聊天列表，上传并以语音时长发起对话。
 */
class RecordFileCallback(private val activity: MainActivity):(File)->Unit {
    override fun invoke(file: File) {
        // While a reply is in progress the recording is dropped with a toast, and no row or upload
        // is made.
        if (eventSourceManager.thinking) {
            ss(R.string.text_zzhdz).toast()
            return
        }
        // Integer division by 1000 floors the duration and max keeps it at least 1: 800 gives 1,
        // and 2500 gives 2.
        val fileTime = max(activity.recordUtils.mRecordVoiceDuration / 1000, 1L)
        activity.chatAdapter.addUserMSG("",file.absolutePath, file.name, file.length(),"$fileTime",7)
        val part1 = file.asPart {
                readSize, totalSize, success->
            LogUtils.d("上传进度:$readSize/$totalSize $success")
        }
        // This is set before the request, so later recordings are refused. The failure branch and
        // ThinkingResetOnError clear it.
        eventSourceManager.thinking = true
        activity.mViewModel. requestNoCheck(
            { uploadPartRequest(part1) },
            {
                if (it.isSucces){
                    activity.chatAdapter.updateFileId(it.data.up_id)
                    eventSourceManager.chat("",it.data.up_id,"$fileTime")
                }else{
                    eventSourceManager.thinking = false
                }
            },ThinkingResetOnError
        )
        activity.scrollToBottom()
    }
}
