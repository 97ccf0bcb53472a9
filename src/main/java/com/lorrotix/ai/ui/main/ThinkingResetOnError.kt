/*
 * Error handler for the recording upload; it clears thinking so a failed request cannot leave it
 * set.
 */
package com.lorrotix.ai.ui.main

import com.lorrotix.ai.utils.network.eventSourceManager
import me.hgj.jetpackmvvm.network.AppException

/**
 * 请求出错时结束思考状态。
 */
object ThinkingResetOnError:(AppException)->Unit {
    override fun invoke(error: AppException) {
        eventSourceManager.thinking = false
    }
}
