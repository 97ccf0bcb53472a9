/*
 * Fetches the invitation code and publishes it through codeResult for InvitationCodeActivity to
 * observe.
 */
package com.lorrotix.ai.ui.invitation

import com.lorrotix.ai.bean.InvitationCodeBean
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.utils.UnFlowLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class InvitationCodeViewModel : BaseViewModel() {
    val codeResult = UnFlowLiveData<ApiResponse<InvitationCodeBean>>()
    fun getCode() {
        requestNoCheck({
            apiService_cn.inviteCode()
        }, {
            codeResult.value = it
        }, {
            // On failure a response wrapping a default InvitationCodeBean is published, so the
            // activity's observer runs on both paths.
            codeResult.value = ApiResponse(0, "", InvitationCodeBean())
        })
    }
}
