package com.lorrotix.ai.ui.main

import com.blankj.utilcode.util.LogUtils

/**
 * 把上传进度写入日志。
 */
object UploadProgressLogger:(Long, Long, Boolean)->Unit {
    override fun invoke(l: Long, l1: Long, z: Boolean) {
        // Logs l/l1 followed by the flag z, exactly as received.
        LogUtils.d("上传进度:$l/$l1 $z")
    }
}
