/*
 * Describes an uploaded file by name, old name, size, type, URL, path and upload id, each with a
 * zero or empty default.
 */
package com.lorrotix.ai.bean

data class File(
    val file_name: String = "",
    val file_size: Long = 0,
    val file_type: Int = 0,
    val file_url: String = "",
    val old_file_name: String = "",
    val path: String = "",
    val up_id: String = ""
)
