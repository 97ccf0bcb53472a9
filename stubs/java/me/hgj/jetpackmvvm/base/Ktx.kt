// Stand-in for JetpackMvvm's application context accessors (me.hgj.jetpackmvvm.base).
package me.hgj.jetpackmvvm.base

import android.app.Application
import com.blankj.utilcode.util.Utils

@get:JvmName("appContextValue")
val appContext: Application
    get() = Utils.getApp()

fun getAppContext(): Application = Utils.getApp()
