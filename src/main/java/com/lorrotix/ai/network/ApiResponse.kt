/*
 * Wraps a server reply as code, message and data for BaseResponse, and treats only code 200 as
 * success.
 */
package com.lorrotix.ai.network

import me.hgj.jetpackmvvm.network.BaseResponse

class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) : BaseResponse<T>() {
    override fun isSucces() = code == 200
    override fun getResponseCode(): Int = code
    override fun getResponseData(): T = data
    override fun getResponseMsg(): String = msg

}
