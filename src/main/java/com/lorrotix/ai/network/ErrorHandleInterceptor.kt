/*
 * Turns any connection or HTTP failure into a synthetic HTTP 200 response whose JSON body is an
 * ApiResponse carrying the failing code. Callers then see the error as an unsuccessful ApiResponse
 * instead of an exception.
 */
package com.lorrotix.ai.network

import android.accounts.NetworkErrorException

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class ErrorHandleInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Stays 0 when the failure happens before any response arrives, so the body reports code
        // 0. Otherwise it holds the HTTP status, for example 404.
        var code = 0
        // Saved from the real response so the replacement body reuses its content type. It is null
        // if no response arrived.
        var mediaType: MediaType? = null

        return try {
            val request = chain.request()
            if (!NetworkUtils.isConnected()) {
                throw NetworkErrorException("no network")
            }
            val response = chain.proceed(request)
            mediaType = response.body?.contentType()
            if (!response.isSuccessful) {
                code = response.code
                // Its body is replaced below, so it is closed here.
                response.close()
                throw RuntimeException(response.message)
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            // Turn any failure into a 200 response carrying the error code in the body
            var body = ApiResponse<Any?>(code, "", null)
            val content = GsonUtils.getGson().toJson(body)
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .message(body.msg)
                .body(ResponseBody.create(mediaType, content))
                .code(200)
                .build()
        }
    }
}
