/*
 * Adds the session token, the current language (sent as both Accept-Language and lang), the app
 * version name and a fixed system flag to every outgoing request. AppConfig.token is read on each
 * call, so clearing or changing it affects the next request. addHeader appends values and does not
 * replace any already present.
 */
package com.lorrotix.ai.network

import com.blankj.utilcode.util.AppUtils
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.utils.language.LanguageUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TokenHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader(
            "token",
            AppConfig.token
        )
        builder.addHeader(
            "Accept-Language",
            LanguageUtils.getLanguage()
        ) //标识语言
        builder.addHeader(
            "lang",
            LanguageUtils.getLanguage()
        )
        builder.addHeader("version", AppUtils.getAppVersionName())
        builder.addHeader("system", "1")  //客户端系统标识
        return chain.proceed(builder.build())
    }
}
