/*
 * Configures the OkHttp client and Retrofit builder shared by every API interface built from
 * NetworkApi. The client gets a 10 MB disk cache under the app cache directory, the persistent
 * cookie jar and a chain of interceptors in a fixed order. Because TokenHeaderInterceptor is added
 * first, every later interceptor sees the request with its headers, and responses pass back
 * through the chain in reverse order. NullOnEmptyConverterFactory is registered before the Gson
 * converter, because Retrofit uses the first factory that accepts a type.
 */
package com.lorrotix.ai.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.hjq.gson.factory.GsonFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import me.hgj.jetpackmvvm.base.getAppContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.hgj.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    /**
     * 伴生对象，提供全局单例 NetworkApi.INSTANCE
     */
    companion object {
        /**
         * The lazy block with a SYNCHRONIZED lock builds a single instance, even when the first
         * accesses come from several threads.
         */
        val INSTANCE: NetworkApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 缓存
        val cacheFile =  File(getAppContext().cacheDir, "http_cache")
        //构建Cache对象
        val cache = Cache(cacheFile, 10 * 1024 * 1024.toLong())
        builder.apply {
            cache(cache)
            cookieJar(cookieJar)
            retryOnConnectionFailure(true)
            addInterceptor(TokenHeaderInterceptor())
            addInterceptor(ErrorInterceptor())
            addInterceptor(ErrorHandleInterceptor())
            addInterceptor(CacheInterceptor())
            addInterceptor(LogInterceptor())
            //连接、读取、写入超时时间
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.apply {
            //设置json转换器
            addConverterFactory(NullOnEmptyConverterFactory())
            addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
        }
        return builder
    }

    /**
     * Cookies are held in memory by SetCookieCache and persisted to shared preferences, so they
     * survive app restarts.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(getAppContext())
        )
    }
}
