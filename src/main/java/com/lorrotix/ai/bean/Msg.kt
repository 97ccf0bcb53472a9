/*
 * Holds one message tied to a session and request; strings default to empty and numbers to zero.
 */
package com.lorrotix.ai.bean

data class Msg(
    val content: String = "",
    val createtime: Int = 0,
    val id: String = "",
    val model: String = "",
    val msg_type: Int = 0,
    val request_id: String = "",
    val session_id: String = "",
    val type: Int = 0,
    val updatetime: Int = 0,
    val user_id: String = ""
)
