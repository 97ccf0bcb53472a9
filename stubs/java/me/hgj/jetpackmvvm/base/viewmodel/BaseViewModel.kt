// Stand-in for JetpackMvvm's BaseViewModel: a ViewModel carrying the loading dialog events.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** Show the loading dialog with this message. */
        val showDialog = EventLiveData<String>()
        /** Dismiss the loading dialog. */
        val dismissDialog = EventLiveData<Boolean>()
    }

    /** Delivers only values set after an observer was added, so a recreated screen does not get the last one again. */
    class EventLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val start = version
            super.observe(owner) { if (version > start) observer.onChanged(it) }
        }
    }
}
