// Stand-in for JetpackMvvm's request extensions on BaseViewModel: run a suspend call in viewModelScope.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/** Passes the block's result to success whatever it holds; a thrown error goes to error as an AppException. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "Loading..."
): Job {
    if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
    return viewModelScope.launch {
        val result = runCatching { block() }
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        result.onSuccess(success).onFailure {
            error(it as? AppException ?: AppException(-1, it.message, it))
        }
    }
}

/** Passes the response's data to success when it reports success, otherwise its code and message to error. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "Loading..."
): Job = requestNoCheck(block, {
    if (it.isSucces()) success(it.getResponseData())
    else error(AppException(it.getResponseCode(), it.getResponseMsg()))
}, error, isShowDialog, loadingMessage)
