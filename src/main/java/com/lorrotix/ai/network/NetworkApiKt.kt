@file:JvmName("NetworkApiKt")

package com.lorrotix.ai.network

import kotlin.LazyThreadSafetyMode

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        "http://test.video.aiapp.example/"
    )
}

val apiService_cn: ApiServer_CN by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiServer_CN::class.java,
        "http://ai.aiapp.example/"
    )
}
