/*
 * Holds one page of a list and, after a load, ends SmartRefreshLayout's refresh and load-more,
 * flagging no more data when the pages seen reach the total.
 */
package com.lorrotix.ai.network

import com.blankj.utilcode.util.LogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.io.Serializable

data class ApiPagerResponse<T>(
    var page: Int = 1,
    var list: List<T> = emptyList(),
    var total: Int = list.size
) : Serializable {

    fun isEmpty() = list.isEmpty()

    fun isNotEmpty() = list.isNotEmpty()

    fun isRefresh() = page == 1

    /**
     * Assumes ten items per page: page 2, total 25 gives 20 < 25, so more remain.
     */
    fun hasMore() = page * 10 < total

    fun updateRefreshState(refresh: SmartRefreshLayout) {
        LogUtils.json(this)
        refresh.finishRefresh()
        if (!hasMore()) {
            refresh.finishLoadMoreWithNoMoreData()
        } else {
            refresh.finishLoadMore()
        }
    }
}
