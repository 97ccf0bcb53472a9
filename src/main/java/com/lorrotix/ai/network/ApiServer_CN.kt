/*
 * Declares Retrofit suspend endpoints for account actions, SMS sign-in, image generation and
 * upload, paged chat history, the invitation code and the version check. Every call returns an
 * ApiResponse whose code decides success. In the paged history calls, the data is an
 * ApiPagerResponse whose page and total drive the load-more state. Most calls send form fields,
 * while upload sends a single multipart part.
 */
package com.lorrotix.ai.network

import com.lorrotix.ai.bean.AIBuildImageBean
import com.lorrotix.ai.bean.HistoryBean
import com.lorrotix.ai.bean.InvitationCodeBean
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.bean.UpdatBean
import com.lorrotix.ai.bean.UploadBean
import com.lorrotix.ai.bean.UserInfoBean
import com.lorrotix.ai.ui.login.LoginViewModel

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * No path below starts with a slash, so Retrofit appends each one to the path of whatever base URL
 * the client is built with.
 */
interface ApiServer_CN {

    companion object {
        const val SERVER_URL = "https://api.example/"
        /**
         * This is the default limit for both history calls, and it matches the ten per page that
         * ApiPagerResponse.hasMore assumes. If you change one without the other, hasMore will give
         * the wrong answer about whether more pages exist.
         */
        const val PAGE_DEFAULT_SIZE = 10

    }

    @POST("v1/auth/userinfo")
    suspend fun getUserInfo(): ApiResponse<UserInfoBean>

    /**
     * Like authCancel, this returns ApiResponse<Any>, so callers only check the code and message,
     * not the data.
     */
    @POST("v1/auth/logout")
    suspend fun logout(): ApiResponse<Any>

    @POST("v1/auth/cancel")
    suspend fun authCancel(): ApiResponse<Any>

    /*
    * 生成图片
    * */
    @FormUrlEncoded
    @POST("v1/chatseek/picture")
    suspend fun buildAIImage(
        @Field("session_id") session_id: String,
        @Field("prompt") prompt: String,
        @Field("wide") wide: String,
        @Field("tall") tall: String,
        @Field("n") n: Int = 1,
    ): ApiResponse<AIBuildImageBean>

    /*
    * 上传图片
    * */
    @Multipart
    @POST("v1/chatseek/upload")
    suspend fun upload(@Part file: MultipartBody.Part): ApiResponse<UploadBean>

    /*
    * 发送验证码
    * */
    @FormUrlEncoded
    @POST("v1/sendSms")
    suspend fun sendSms(@Field("account") phone: String): ApiResponse<LoginViewModel.SmsBean>

    /*
    * 登录
    * */
    @FormUrlEncoded
    @POST("v1/login")
    suspend fun login(
        @Field("account") username: String,
        @Field("code") code: String,
        @Field("invite_code") invite_code: String,
        @Field("is_agree") is_agree: Int = 1
    ): ApiResponse<LoginViewModel.TokenBean>

    /*
    * 删除对话
    * */
    @FormUrlEncoded
    @POST("v1/chatmessage/del")
    suspend fun deleteSession(@Field("session_id") session_id: Int): ApiResponse<Any>

    /*
    * 历史记录会话列表
    * */
    @FormUrlEncoded
    @POST("v1/chatmessage/history")
    suspend fun getHistory(
        @Field("date") date: Int,
        @Field("page") page: Int,
        @Field("limit") limit: Int = PAGE_DEFAULT_SIZE
    ): ApiResponse<ApiPagerResponse<HistoryBean>>

    /*
    * 历史记录消息详情
    * */
    @FormUrlEncoded
    @POST("v1/chatmessage/msg")
    suspend fun getHistoryDetail(
        @Field("session_id") id: Int,
        @Field("page") page: Int,
        @Field("limit") limit: Int = PAGE_DEFAULT_SIZE
    ): ApiResponse<ApiPagerResponse<SessionBean>>

    /*
        * 邀请码
        * */
    @POST("v1/user/invitation_code")
    suspend fun inviteCode(): ApiResponse<InvitationCodeBean>

    /*
  * 升级
  * */
    @FormUrlEncoded
    @POST("api/version/getVersion")
    suspend fun update(@Field("type") type: Int = 1): ApiResponse<UpdatBean>


}
