/*
 * Each settings action calls one apiService_cn endpoint through requestNoCheck and posts the
 * response into its own UnFlowLiveData field for the screen to observe; the methods share no other
 * state and need no call order.
 */
package com.lorrotix.ai.ui.settings

import com.lorrotix.ai.bean.UpdatBean
import com.lorrotix.ai.bean.UserInfoBean
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.utils.UnFlowLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class SettingsViewModel : BaseViewModel() {
    /**
     * Each field holds the whole ApiResponse, so observers read its code and message themselves.
     */
    val logoutResult = UnFlowLiveData<ApiResponse<*>>()
    val authCancelResult = UnFlowLiveData<ApiResponse<*>>()
    val userInfoResult = UnFlowLiveData<ApiResponse<UserInfoBean>>()
    val updateResult = UnFlowLiveData<ApiResponse<UpdatBean>>()

    fun logout(){
        // If the request fails, observers still get a response with code 0, an empty message and
        // null data; authCancel does the same.
        requestNoCheck(
            block = { apiService_cn.logout() },
            success = { data -> logoutResult.value = data },
            error = { logoutResult.value = ApiResponse(0, "", null) }
        )
    }

    fun authCancel(){
        requestNoCheck(
            block = { apiService_cn.authCancel() },
            success = { data -> authCancelResult.value = data },
            error = { authCancelResult.value = ApiResponse(0, "", null) }
        )
    }

    fun getUserInfo(){
        // With no error lambda, a failed request posts nothing to userInfoResult.
        requestNoCheck(
            block = { apiService_cn.getUserInfo() },
            success = { data -> userInfoResult.value = data },
        )
    }

    fun update(){
        // isShowDialog is set only here; the other calls leave requestNoCheck's default.
        requestNoCheck(
            block = { apiService_cn.update() },
            success = { data -> updateResult.value = data },
            isShowDialog = true
        )
    }
}
