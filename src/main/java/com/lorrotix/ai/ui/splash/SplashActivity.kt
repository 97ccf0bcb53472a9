/*
 * Routes app launch to MainActivity when AppConfig.token is set, otherwise to LoginActivity, then
 * finishes so Back never returns here.
 */
package com.lorrotix.ai.ui.splash

import com.blankj.utilcode.util.LogUtils
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivitySplashBinding
import com.lorrotix.ai.ui.login.LoginActivity
import com.lorrotix.ai.ui.main.MainActivity
import me.hgj.jetpackmvvm.util.startActivity

class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun onCreate() {
        LogUtils.d(AppConfig.token)
        // A null token and an empty token both count as logged out.
        if(!AppConfig.token.isNullOrEmpty()){
            startActivity<MainActivity>()
        }else{
            startActivity<LoginActivity>()
        }
        finish()
    }

}
