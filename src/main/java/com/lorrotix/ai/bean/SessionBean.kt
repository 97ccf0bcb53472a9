/*
 * Holds one chat message, either a question (type 1) or an answer (type 2), with optional file and
 * voice fields. The companion factories stamp each new message with the current time and the
 * session id that eventSourceManager holds at call time.
 */
package com.lorrotix.ai.bean

import com.lorrotix.ai.utils.network.eventSourceManager

/**
 * msg_type:1文本
 * type: 1:问题 2：回答
 * questions：回答的上一个问题
 * is_file 0文本  1:文件
 * filePath: 文件路径
 * file_size: 文件大小，
 * file_name: 文件名字
 * voice_second:语音第几秒
 */
data class SessionBean(
    var content: String = "",
    val createtime: Long = 0,
    val id: Int = 0,
    var is_file: Int = 0,
    var up_id: String = "",
    val model: String = "",
    var msg_type: Int = 1, //1文本
    val request_id: String = "",
    var session_id: Int = 0,
    var type: Int = 0,//1:提问 2：回复
    val updatetime: Long = 0,
    val user_id: Int = 0,
    var questions: String = "",
    var filePath: String = "",
    var file_name: String = "",
    var file_size: Long = 0,
    var voice_second: String = ""
) {
    companion object {
        @JvmStatic
        fun buildQuestions(content: String): SessionBean {
            // The session id is read fresh on every call, so each message joins whatever session
            // is active when it is built.
            val sessionIdStr = eventSourceManager.sessionID
            // Null or empty gives 0, and "42" gives 42; a non-numeric string makes parseInt throw
            // NumberFormatException.
            val sessionId = if (sessionIdStr.isNullOrEmpty()) 0 else Integer.parseInt(sessionIdStr)
            // The fields id, user_id and request_id keep their defaults of 0 and "".
            return SessionBean(
                content = content,
                msg_type = 1,
                type = 1,
                createtime = System.currentTimeMillis(),
                updatetime = System.currentTimeMillis(),
                session_id = sessionId
            )
        }

        @JvmStatic
        fun buildAnswer(questions: String): SessionBean {
            val sessionIdStr = eventSourceManager.sessionID
            // Uses the same session-id parsing as buildQuestions.
            val sessionId = if (sessionIdStr.isNullOrEmpty()) 0 else Integer.parseInt(sessionIdStr)
            // Content starts empty and, being a var, can be filled in later.
            return SessionBean(
                msg_type = 1,
                type = 2,
                createtime = System.currentTimeMillis(),
                updatetime = System.currentTimeMillis(),
                session_id = sessionId,
                questions = questions,
            )
        }
    }
}
