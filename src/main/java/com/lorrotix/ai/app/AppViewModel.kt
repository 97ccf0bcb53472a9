/*
 * Declares an app-wide view model that adds no members to BaseViewModel.
 */
package com.lorrotix.ai.app

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {}
