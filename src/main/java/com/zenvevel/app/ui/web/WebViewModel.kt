/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.zenvevel.app.ui.web

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewModel : BaseViewModel() {}
