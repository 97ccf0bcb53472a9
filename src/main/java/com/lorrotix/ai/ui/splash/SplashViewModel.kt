/*
 * An empty view model that only fills the type parameter SplashActivity's base class needs.
 */
package com.lorrotix.ai.ui.splash

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel()
