/*
 * Groups a file list, a Msg and an up_id, each defaulting to an empty value.
 */
package com.lorrotix.ai.bean

data class UploadBean(
    val files: List<File> = listOf(),
    val msg: Msg = Msg(),
    val up_id: String = ""
)
