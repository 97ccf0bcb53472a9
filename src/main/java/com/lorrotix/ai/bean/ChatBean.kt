/*
 * Pairs a numeric code with an Output, both with defaults.
 */
package com.lorrotix.ai.bean

data class ChatBean(
    val code: Int = 0,
    val output: Output = Output()
)
