/*
 * Checks every HTTP response for a failure reported in its JSON body, and signs the user out when
 * the body or the status carries code 300 or 301. intercept lets the call proceed, reads the whole
 * body as text through getResponseBody, and hands that text and the HTTP status to mismanage. It
 * then rebuilds the response around a new body holding the same text, so later interceptors and
 * converters can still read it. isPlaintext screens the first bytes so that binary bodies are
 * passed on without inspection.
 */
package com.lorrotix.ai.network

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.appViewModel
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.ui.splash.SplashActivity
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.util.startActivity
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/**
 * @Description     捕捉全局错误
 */
class ErrorInterceptor : Interceptor {
    /**
     * Parses the body as ApiResponse and shows its msg as a toast when the result is not a
     * success. Any exception is caught and only printed, so a malformed body never breaks the
     * network call. An empty string parses to null, which counts as a failure and is logged with a
     * null msg.
     */
    private fun mismanage(url: String, json: String, httpCode: Int) {
        try {
            val response = GsonFactory.getSingletonGson().fromJson<ApiResponse<Any>>(
                json,
                object : TypeToken<ApiResponse<Any>>() {}.type
            )
            if (null == response || !response.isSucces()) {
                if (null != response) {
                    response.msg?.let {
                        toast(it)
                    }
                }
                LogUtils.d(url + "请求失败！ msg->" + response?.msg)
                // Either source triggers the sign-out. For example, HTTP 200 with a body code of
                // 301 still logs the user out.
                if (response?.code == 300 || response?.code == 301 ||
                    httpCode == 300 || httpCode == 301
                ) {
                    // The logout result is ignored through an empty handler. The token is cleared,
                    // all activities are closed and the splash screen is started no matter how
                    // that request ends.
                    appViewModel.request(
                        { apiService_cn.logout() },
                        {})
                    AppConfig.token = ""
                    ActivityUtils.finishAllActivities()
                    Utils.getApp().startActivity<SplashActivity>()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val originalResponse: Response
        try {
            // The failure is logged and rethrown so callers still receive the original exception.
            originalResponse = chain.proceed(request)
        } catch (e: Exception) {
            e.message?.let { LogUtils.d("Http Error: $it") }
            throw e
        }
        val responseBody = originalResponse.body
        val contentType = responseBody?.contentType()
        val bodyString = getResponseBody(originalResponse.body)
        mismanage(
            request.url.toString(),
            bodyString ?: "",
            originalResponse.code
        )
        // A body that couldn't be read as text (binary, empty or cut off) is handed on as it came.
        if (bodyString == null) return originalResponse
        // Keeping the original content type and building from originalResponse preserves its code
        // and headers.
        val wrappedBody: ResponseBody = ResponseBody.create(contentType, bodyString)
        return originalResponse.newBuilder().body(wrappedBody).build()
    }

    companion object {
        @Throws(EOFException::class)
        @JvmStatic
        fun getResponseBody(body: ResponseBody?): String? {
            if (body != null) {
                if (body.source() != null) {
                    try {
                        // Buffers the entire body in memory. If the connection drops or the read
                        // fails, the body is treated as unreadable and null is returned.
                        body.source().request(Long.MAX_VALUE)
                    } catch (e: Exception) {
                        LogUtils.d("连接中断")
                        return null
                    }
                    val read: Buffer = body.source().buffer
                    var charset = UTF8
                    val contentType: MediaType? = body.contentType()
                    if (contentType != null) {
                        try {
                            // Falls back to UTF-8 when the content type names no charset.
                            charset = contentType.charset(UTF8)!!
                        } catch (e: UnsupportedCharsetException) {
                            LogUtils.e("将http数据写入流异常,异常原因：{}", e.stackTrace)
                        }
                    }
                    if (!isPlaintext(read)) {
                        return null
                    }
                    // A declared length of zero yields null, while an unknown length of -1 is
                    // still read. Reading from a clone leaves the buffered bytes in place in the
                    // source.
                    return if (body.contentLength() != 0L) {
                        read.clone().readString(charset)
                    } else null
                }
            }
            return null
        }

        @JvmStatic
        fun isPlaintext(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                // Only up to the first 64 bytes and 16 code points are checked. For example, a
                // 10-byte body is copied whole and checked to its end.
                val byteCount = if (buffer.size < 64) buffer.size else 64
                buffer.copyTo(prefix, 0, byteCount)
                var i = 0
                while (i < 16) {
                    //如果没有读到内容就退出
                    if (prefix.exhausted()) {
                        break
                    }

                    val codePoint: Int = prefix.readUtf8CodePoint()
                    // A control character other than whitespace such as tab or newline marks the
                    // data as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(
                            codePoint
                        )
                    ) {
                        return false
                    }
                    i++
                }
                true
            } catch (e: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }

        val UTF8: Charset = Charset.forName("UTF-8")
    }
}
