/*
 * Describes an app update with old and new versions, a download URL, a package size and an enforce
 * flag; its times are Int, unlike SessionBean's Long.
 */
package com.lorrotix.ai.bean

data class UpdatBean(
    val content: String = "",
    val createtime: Int = 0,
    val downloadurl: String = "",
    val enforce: Int = 0,
    val id: Int = 0,
    val newversion: String = "",
    val oldversion: String = "",
    val packagesize: String = "",
    val status: String = "",
    val type: Int = 0,
    val updatetime: Int = 0,
    val weigh: Int = 0
)
