/*
 * Declares a second set of Retrofit endpoints. It has three overloaded test calls that show path
 * and query, form, and raw-body requests. It also has SMS and email code sending, SMS and email
 * login, logout, account deletion and a version check. The two logins return a LoginBean, while
 * most other calls carry untyped data.
 */
package com.lorrotix.ai.network

import com.blankj.utilcode.util.AppUtils
import com.lorrotix.ai.bean.LoginBean
import com.lorrotix.ai.bean.VersionBean

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * These paths start with a slash, so Retrofit resolves them against the host root and drops any
 * path the base URL has.
 */
interface ApiService {

    companion object {
        //测试
        const val SERVER_URL = "https://test.api.example/"

        /**
         * A page size of 10 keeps ApiPagerResponse.hasMore correct, because hasMore also counts
         * ten items per page.
         */
        const val PAGE_DEFAULT_SIZE = 10


    }

    //测试Get
    @GET("project/list/{page}/json")
    suspend fun test(
        @Path("page") pageNo: Int,
        @Query("cid") cid: Int
    ): ApiResponse<ApiPagerResponse<ArrayList<Any>>>

    //测试Post
    @FormUrlEncoded
    @POST("user/login")
    suspend fun test(
        @Field("username") username: String,
        @Field("password") pwd: String
    ): ApiResponse<Any>

    //测试Post Rxp
    @POST("user/login")
    suspend fun test(
        @Body requestBody: RequestBody
    ): ApiResponse<Any>

    /*
    * 发送短信验证码
    * */
    @FormUrlEncoded
    @POST("/v1/sms/sendmobile")
    suspend fun sendSms(@Field("mobile") phone: String, @Field("type") type: Int): ApiResponse<Any>

    /*
  * 发送邮箱验证码
  * */
    @FormUrlEncoded
    @POST("/v1/sms/sendemail")
    suspend fun sendEmail(@Field("email") email: String, @Field("type") type: Int): ApiResponse<Any>

    /*
    * 短信登录
    * */
    @FormUrlEncoded
    @POST("/v1/user/mobilelogin")
    suspend fun smsLogin(
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): ApiResponse<LoginBean>

    /*
  * 邮箱登录
  * */
    @FormUrlEncoded
    @POST("/v1/user/emaillogin")
    suspend fun emailLogin(
        @Field("email") email: String,
        @Field("code") code: String
    ): ApiResponse<LoginBean>

    /*
   * 退出登录
   * */
    @POST("/v1/user/logout")
    suspend fun logout(): ApiResponse<Any>

    /*
    * 注销
    * */
    @POST("/v1/user/destory")
    suspend fun cancelAccount(): ApiResponse<Any>

    /**
     * The default is evaluated on each call, so the installed app's version name is sent unless
     * the caller passes another one.
     */
    @FormUrlEncoded
    @POST("/v1/version/check")
    suspend fun checkVersion(
        @Field("oldversion") oldversion: String = AppUtils.getAppVersionName()
    ): ApiResponse<VersionBean>


}
