package com.lorrotix.ai.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * No backflow: an observer gets only the values set after it registered, never the one set
 * before.
 */
class UnFlowLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner, Observer<T> { if (version > start) observer.onChanged(it) })
    }
}
