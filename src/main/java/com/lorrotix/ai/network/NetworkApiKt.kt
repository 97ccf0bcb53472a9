/*
 * Exposes two Retrofit services that share the NetworkApi client, each bound to its own base URL
 * and created on first access.
 */
@file:JvmName("NetworkApiKt")

package com.lorrotix.ai.network

import kotlin.LazyThreadSafetyMode

val apiService: ApiService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiService::class.java,
        "https://test.video.aiapp.example/"
    )
}

val apiService_cn: ApiServer_CN by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(
        ApiServer_CN::class.java,
        "https://ai.aiapp.example/"
    )
}
