package com.lorrotix.ai.ui.main

import com.lorrotix.ai.network.apiService_cn
import okhttp3.MultipartBody

/**
 * 通过上传接口把文件分段发送给服务端。
 */
suspend fun uploadPartRequest(part: MultipartBody.Part) = apiService_cn.upload(part)
