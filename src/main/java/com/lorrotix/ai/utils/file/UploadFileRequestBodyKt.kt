/*
 * Builds a multipart part named "files[]" from a File, uploaded unencrypted through
 * UploadFileRequestBody with an optional progress listener.
 */
@file:JvmName("UploadFileRequestBodyKt")

package com.lorrotix.ai.utils.file

import java.io.File

import okhttp3.MultipartBody

const val FILE_ENCRYPT_KEY = ""

fun File.asPart(uploadListener: ((readSize: Long,
                              totalSize: Long,
                              success: Boolean) -> Unit)? = null): MultipartBody.Part {
    val body = UploadFileRequestBody(this, false, uploadListener)
    return MultipartBody.Part.createFormData("files[]", name, body)
}
