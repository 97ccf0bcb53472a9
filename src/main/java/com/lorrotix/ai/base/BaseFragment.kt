/*
 * Abstract base for DataBinding fragments, where initView just hands off to the subclass's
 * onCreate. Lazy loading does nothing here, and the lazy-load time is 300. The loading popup can't
 * be closed by back or by an outside touch, so only dismissLoading closes it. Hide and show
 * changes are turned into onPause and onResume calls.
 */
package com.lorrotix.ai.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * DataBinding的BaseFragment
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding>
    : BaseVmDbFragment<VM, DB>() {

    override fun initView(savedInstanceState: Bundle?) {
        onCreate()
    }

    abstract fun onCreate()

    override fun createObserver() {

    }

    override fun lazyLoadData() {
    }

    override fun lazyLoadTime(): Long {
        return 300
    }

    private val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asLoading()
    }


    override fun showLoading(message: String) {
        loadingPopup.show()
    }

    override fun dismissLoading() {
        loadingPopup.dismiss()
    }

    /**
     * 适配刘海
     */
    fun setTopView(vararg topView: View) {
        for (view in topView) {
            BarUtils.addMarginTopEqualStatusBarHeight(view)
        }

    }

    fun <T> startActivity(clazz: Class<T>) {
        // requireContext throws if the fragment is not attached.
        startActivity(Intent(requireContext(), clazz))
    }

    /**
     * Hiding or showing a fragment through a transaction does not run its lifecycle callbacks, so
     * they are called here by hand.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        } else {
            onPause()
        }
    }
}
