package com.lorrotix.ai.ui.history

import com.lorrotix.ai.bean.HistoryBean
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.network.ApiPagerResponse
import com.lorrotix.ai.network.ApiResponse
import com.lorrotix.ai.network.apiService_cn
import com.lorrotix.ai.utils.UnFlowLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException

class HistoryViewModel : BaseViewModel() {

    val historyResult = UnFlowLiveData<ApiResponse<ApiPagerResponse<HistoryBean>>>()

    val sessionResult = UnFlowLiveData<ApiResponse<ApiPagerResponse<SessionBean>>>()

    val deleteResult = UnFlowLiveData<ApiResponse<Int>>()

    /**
     * A refresh asks for page 1, a load-more for the page after the last one loaded; page moves
     * only when that page arrives, so a failed request is asked for again.
     */
    fun getHistory(type: Int, isRefresh: Boolean = true) {
        val next = if (isRefresh) 1 else page + 1
        requestNoCheck({
            apiService_cn.getHistory(type, next)
        }, {
            // Unsuccessful responses are never posted to observers.
            if (it.isSucces()) {
                page = next
                // Stamps the requested page number onto the returned data.
                it.data.page = page
                historyResult.value = it
            }
        })
    }

    var page = 1

    fun getHistoryDetail(id: Int) {
        requestNoCheck({
            apiService_cn.getHistoryDetail(id, sessionsPage, 1000)
        }, {
            if (it.isSucces()) {
                sessionResult.value = it
            }
        }, isShowDialog = true)
    }


    fun delete(id: Int) {
        // The result carries the deleted id so observers can update their list
        requestNoCheck({
            apiService_cn.deleteSession(id)
        }, {
            deleteResult.value = ApiResponse(it.code, it.msg, id)
        }, {
            // A failed request still emits a result, with code 0, an empty message and the same
            // id.
            deleteResult.value = ApiResponse(0, "", id)
        })
    }


    var sessionsPage = 1
}
