/*
 * Lets any (Any?)->Unit lambda be registered where an androidx Observer is required.
 */
package com.lorrotix.ai.ui.main

import androidx.lifecycle.Observer

/**
 * 把函数包装为 [Observer]，数据变化时直接转交给该函数。
 */
class FunctionObserver(private val function:(Any?)->Unit):Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
