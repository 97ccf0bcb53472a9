/*
 * Runs the login screen's network calls: an update check, an SMS code request and a login. Each
 * call checks its input first and shows a toast instead of sending when the phone or code is
 * missing or the phone is not 11 characters long. Responses go to the matching live data field for
 * the screen to observe.
 */
package com.lorrotix.ai.ui.login

import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.bean.UpdatBean
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.utils.UnFlowLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck

class LoginViewModel : BaseViewModel() {
    val updateResult = UnFlowLiveData<ApiResponse<UpdatBean>>()
    val smsResult = UnFlowLiveData<ApiResponse<SmsBean>>()
    val loginResult = UnFlowLiveData<ApiResponse<TokenBean>>()
    fun update() {
        // The update check shows no progress dialog, unlike the SMS request.
        requestNoCheck({
            apiService_cn.update()
        }, success = {
            updateResult.value = it
        }, isShowDialog = false)
    }

    fun sendSms(phone: String?) {
        if (!phone.isNullOrEmpty()) {
            // Phone numbers are expected to be 11 digits long
            if (phone.length == 11) {
                requestNoCheck({
                    apiService_cn.sendSms(phone)
                }, success = {
                    smsResult.value = it
                }, isShowDialog = true)
            } else {
                toast(ss(R.string.text_qsrzqdsjh))
            }
        } else {
            toast(ss(R.string.text_qsrsjh))
        }
    }

    fun login(phone: String?, code: String?, invitationCode: String? = null) {
        // The code is checked before the phone, so with both empty the user sees the code prompt
        // first.
        if (!code.isNullOrEmpty()) {
            if (!phone.isNullOrEmpty()) {
                if (phone.length == 11) {
                    requestNoCheck({
                        // A missing invitation code is sent as an empty string.
                        apiService_cn.login(phone, code, invitationCode ?: "")
                    }, success = {
                        if (it.isSucces) {
                            // The token is stored before posting, so observers already see it in
                            // AppConfig.
                            AppConfig.token = it.data.token
                            loginResult.value = it
                        }
                    })
                } else {
                    toast(ss(R.string.text_qsrzqdsjh))
                }
            } else {
                toast(ss(R.string.text_qsrsjh))
            }
        } else {
            toast(ss(R.string.text_qsryzm))
        }
    }

    data class TokenBean(val token: String = "")
    data class SmsBean(val is_old: Int = 0)
}
