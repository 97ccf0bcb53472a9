/*
 * One history entry: ids, a message and create and update times, all with zero or empty defaults.
 */
package com.lorrotix.ai.bean

data class HistoryBean(
    val createtime: Long = 0,
    val first_msg_id: Int = 0,
    val id: Int = 0,
    val msg: String = "",
    val updatetime: Long = 0,
    val user_id: Int = 0
)
