/*
 * A LiveData that withholds its current value from a new observer once some observer has already
 * received that value.
 */
package com.lorrotix.ai.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * No backflow: an observer gets the values set after it registered, and one that no observer has had
 * yet (an answer can arrive before the screen observes), never one that an earlier observer already had.
 */
class UnFlowLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private var delivered = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // E.g. two sets make version 2; once an observer receives that value, delivered is 2, so
        // an observer added now waits for version 3.
        val start = delivered
        super.observe(owner, Observer<T> {
            if (version > start) {
                delivered = version
                observer.onChanged(it)
            }
        })
    }
}
