/*
 * Shows a bottom-sheet popup listing three languages, with the row for the current language
 * checked. onCreate sizes the panel and then feeds the lazily built list into the lazily built
 * adapter, so the binding, list and adapter are all created on first use there. Tapping a row
 * moves the check mark to that row and passes the row's display name to checkLanguage.
 * checkLanguage maps that name back to a locale, applies it app-wide and recreates every open
 * activity.
 */
package com.lorrotix.ai.ui.settings

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.BottomPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.databinding.ItemLanguageBinding
import com.lorrotix.ai.databinding.PopupLanguageBinding
import com.lorrotix.ai.utils.language.LanguageUtils
import me.hgj.jetpackmvvm.base.appContext

class LanguagePopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_language

    /**
     * Resolved on first use in onCreate, after the popup layout is inflated; the !! throws if no
     * binding is found.
     */
    private val mDataBind by lazy { DataBindingUtil.bind<PopupLanguageBinding>(popupImplView)!! }
    private val mViewModel by lazy { ViewModelProvider(context as FragmentActivity)[SettingsViewModel::class.java] }

    override fun onCreate() {
        super.onCreate()

        // Height without status and navigation bars, e.g. 2400 - 80 - 120 = 2200, giving a panel
        // of 1760 px.
        val height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight()

        mDataBind.cl.layoutParams = mDataBind.cl.layoutParams.apply {
            this.height = (0.8f * height).toInt()
        }

        rvAdapter.setModels(datas)
    }

    data class LanguageBean(var name: String, var select: Boolean = false)

    /**
     * Only the codes "en", "zh-tw" and "zh-cn" check a row; any other code leaves every row
     * unchecked.
     */
    val datas: List<LanguageBean> by lazy {
        val language = LanguageUtils.getLanguage()
        listOf(
            LanguageBean(ss(R.string.language_en), language == "en"),
            LanguageBean(ss(R.string.language_ft), language == "zh-tw"),
            LanguageBean(ss(R.string.language_zh), language == "zh-cn")
        )
    }

    val rvAdapter: BindingAdapter by lazy {
        mDataBind.rv.linear().setup {
            addType<LanguageBean>(R.layout.item_language)
            onBind {
                val model = getModel<LanguageBean>()
                val binding = getBinding<ItemLanguageBinding>()
                binding.tv.text = model.name
                binding.cb.isChecked = model.select
                binding.root.setOnClickListener {
                    //数据修改
                    rvAdapter._data?.forEachIndexed { index, data ->
                        (data as LanguageBean).select = index == modelPosition
                    }
                    // The loop above sets select true only at the tapped position, so exactly one
                    // row stays checked; this call then rebinds all rows.
                    rvAdapter.notifyDataSetChanged()
                    checkLanguage(model.name)
                }
            }
        }
    }

    private fun checkLanguage(language: String) {
        LogUtils.d(language)
        // Matches the display name against the same string resources that built the rows; the else
        // branch applies the first system locale, and nothing is applied if that entry is null.
        when (language) {
            //简体中文
            ss(R.string.language_zh) -> {
                LanguageUtils.changeLanguage(appContext, "zh", "CN")
            }
            //繁体中文
            ss(R.string.language_ft) -> {
                LanguageUtils.changeLanguage(appContext, "zh", "TW")
            }
            //英语
            ss(R.string.language_en) -> {
                LanguageUtils.changeLanguage(appContext, "en", "US")
            }
            //系统默认
            else -> {
                LanguageUtils.getSystemLanguage()[0]?.let {
                    LanguageUtils.changeLanguage(appContext, it.language, it.country)
                }
            }
        }
        // Recreating each open activity makes its views reload with the new locale.
        ActivityUtils.getActivityList().forEach {
            LogUtils.d(it.componentName)
            it.recreate()
        }
    }
}
