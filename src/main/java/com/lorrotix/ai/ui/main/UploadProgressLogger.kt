/*
 * Writes one debug line per callback with the read and total sizes and the success flag.
 */
package com.lorrotix.ai.ui.main

import com.blankj.utilcode.util.LogUtils

/**
 * 把上传进度写入日志。
 */
object UploadProgressLogger:(Long, Long, Boolean)->Unit {
    override fun invoke(readSize: Long, totalSize: Long, success: Boolean) {
        LogUtils.d("上传进度:$readSize/$totalSize $success")
    }
}
