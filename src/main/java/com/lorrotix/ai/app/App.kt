/*
 * Application entry point: it stores itself for getInstance, initialises the utility and LaTeX
 * libraries, creates the shared AppViewModel and registers the language callbacks for every
 * activity. getInstance throws if it is read before onCreate, since the property is lateinit.
 */
package com.lorrotix.ai.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.lorrotix.ai.utils.language.LanguageUtils
import ru.noties.jlatexmath.JLatexMathAndroid

class App : Application() {

    companion object {
        lateinit var appViewModelInstance: AppViewModel
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        JLatexMathAndroid.init(this)
        // Set before anything reads appViewModel.
        appViewModelInstance = AppViewModel()
        registerActivityLifecycleCallbacks(LanguageUtils.callbacks)
    }
}
