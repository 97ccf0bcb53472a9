/*
 * Couples a session id with its text, both defaulting to empty.
 */
package com.lorrotix.ai.bean

data class Output(
    val session_id: String = "",
    val text: String = ""
)
