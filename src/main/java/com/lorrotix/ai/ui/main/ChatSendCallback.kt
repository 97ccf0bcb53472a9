/*
 * Result handler for a text message's file upload: one up_id feeds both the adapter and the shared
 * eventSourceManager chat call.
 */
package com.lorrotix.ai.ui.main

import com.lorrotix.ai.bean.UploadBean
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.utils.network.eventSourceManager

/**
 * 上传成功后记录文件 id 并携带输入文本发起对话，失败则结束思考状态。
 */
class ChatSendCallback(private val activity: MainActivity,private val inputText:CharSequence):(ApiResponse<UploadBean>)->Unit {
    override fun invoke(response: ApiResponse<UploadBean>) {
        if (response.isSucces){
            // The adapter and the chat request get the same up_id, so the shown message and the
            // request point to one upload.
            activity.chatAdapter.updateFileId(response.data.up_id)
            eventSourceManager.chat(inputText.toString(),response.data.up_id)
        }else{
            // RecordFileCallback refuses new recordings while thinking is true, so a failed upload
            // must clear it here.
            eventSourceManager.thinking = false
        }
    }
}
