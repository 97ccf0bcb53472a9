/*
 * Holds five strings describing an image, each defaulting to empty.
 */
package com.lorrotix.ai.bean

data class Image(
    val actual_prompt: String = "",
    val orig_prompt: String = "",
    val tall: String = "",
    val url: String = "",
    val wide: String = ""
)
