/*
 * Fetches the user profile and the update info from apiService_cn through requestNoCheck, and sets
 * each raw ApiResponse on its own UnFlowLiveData for observers to read.
 */
package com.lorrotix.ai.ui.main

import com.lorrotix.ai.bean.UpdatBean
import com.lorrotix.ai.bean.UserInfoBean
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.utils.UnFlowLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class MainViewModel:BaseViewModel() {
    val userInfoResult = UnFlowLiveData<ApiResponse<UserInfoBean>>()
    val updateResult = UnFlowLiveData<ApiResponse<UpdatBean>>()

    fun getUserInfo() {
        requestNoCheck({
            apiService_cn.getUserInfo()
        }, {
            userInfoResult.value = it
        })
    }

    /**
     * Works like getUserInfo, but passes isShowDialog = false to requestNoCheck.
     */
    fun update() {
        requestNoCheck({
            apiService_cn.update()
        }, {
            updateResult.value = it
        }, isShowDialog = false)
    }
}
