/*
 * Holds one user's profile fields as an immutable value, and every field defaults to an empty
 * string or zero when omitted.
 */
package com.lorrotix.ai.bean

import java.io.Serializable

/**
 * Implements Serializable, and every property is a String, Int or Long, so instances can go
 * through Java object serialization.
 */
data class UserInfoBean(
    val avatar: String = "",
    val birthday: String = "",
    val createtime: Long = 0L,
    val email: String = "",
    val gender: Int = 0,
    val id: Int = 0,
    val invite_code: String = "",
    val is_cancel: Int = 0,
    val jointime_text: String = "",
    val logintime: Long = 0L,
    val logintime_text: String = "",
    val mobile: String = "",
    val nickname: String = "",
    val prevtime_text: String = "",
    val username: String = "",
    val mark: String = ""
) : Serializable
