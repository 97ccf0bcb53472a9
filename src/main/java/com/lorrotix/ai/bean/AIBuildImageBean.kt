/*
 * Holds an image result: a count, a list of images and a session id, each with an empty default.
 */
package com.lorrotix.ai.bean

data class AIBuildImageBean(
    val count: Int = 0,
    val images: List<Image> = emptyList(),
    val session_id: String = ""
)
