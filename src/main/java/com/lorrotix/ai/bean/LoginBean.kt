/*
 * Holds a user's account and login session data, including a token; strings default to empty and
 * numbers to zero.
 */
package com.lorrotix.ai.bean

data class LoginBean(
    val avatar: String = "",
    val createtime: Int = 0,
    val expires_in: Int = 0,
    val expiretime: Int = 0,
    val id: Int = 0,
    val mobile: String = "",
    val nickname: String = "",
    val score: Int = 0,
    val token: String = "",
    val user_id: Int = 0,
    val username: String = ""
)
