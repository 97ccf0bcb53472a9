// Stand-in for JetpackMvvm's AppException: a failed request's code and message.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, val errorMsg: String?, cause: Throwable? = null) : Exception(errorMsg, cause)
