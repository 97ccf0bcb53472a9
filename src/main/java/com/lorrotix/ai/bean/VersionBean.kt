/*
 * Carries version details as an immutable value whose fields default to empty strings or zero.
 */
package com.lorrotix.ai.bean

data class VersionBean(
    val content: String = "",
    val createtime: String = "",
    val downloadurl: String = "",
    val id: Int = 0,
    val newversion: String = "",
    val oldversion: String = "",
    val packagesize: String = ""
)
