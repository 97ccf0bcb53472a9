/*
 * Builds a settings screen: a seven-row list whose icon, trailing value and click action are all
 * chosen by row position, plus a header showing the cached user's nickname and note, and a logout
 * button. onCreate wires the views, fills the adapter with seven titles, then asks the view model
 * for fresh user info. createObserver reacts to the view model's update, logout, account-removal
 * and user-info results. The shared AppConfig object carries state across these paths: userInfo
 * feeds the header and the removal check, needUpdate drives the version row's badge, and token is
 * cleared before restarting at the splash screen.
 */
package com.lorrotix.ai.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.app.simpleShow
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivitySettingsBinding
import com.lorrotix.ai.databinding.ItemSettingsBinding
import com.lorrotix.ai.ui.invitation.InvitationCodeActivity
import com.lorrotix.ai.ui.splash.SplashActivity
import com.lorrotix.ai.ui.web.WebActivity
import com.lorrotix.ai.utils.language.LanguageUtils
import com.lorrotix.ai.utils.version.VersionUtils
import com.lorrotix.ai.widget.popup.RemoveAccountPopup
import com.lorrotix.ai.widget.popup.TipPopup
import me.hgj.jetpackmvvm.util.putExtras

class SettingsActivity : BaseActivity<SettingsViewModel, ActivitySettingsBinding>() {

    // Rows are identified by position, matching the model list set in onCreate
    val adapter by lazy {
        // The adapter is created lazily on first access in onCreate, so mDatabind must already be
        // bound by then; it uses a vertical linear layout with a single String item type.
        mDatabind.rv.linear().setup {
            addType<String>(R.layout.item_settings)
            onBind {
                val binding = getBinding<ItemSettingsBinding>()
                val icon = when (modelPosition) {
                    0 -> R.mipmap.ic_settings_user
                    1 -> R.mipmap.ic_settings_private
                    2 -> R.mipmap.ic_settings_version
                    3 -> R.mipmap.ic_settings_language
                    4 -> R.mipmap.ic_settings_yqm
                    5 -> R.mipmap.ic_settings_remove_account
                    6 -> R.mipmap.ic_settings_feedback
                    else -> 0
                }
                binding.iv.setImageResource(icon)
                binding.tv.text = getModel<String>()
                // Only rows 2 and 3 show a trailing value: row 2 shows the installed version name,
                // and row 3 maps the stored language code, with anything other than the two
                // Chinese codes falling back to English.
                binding.tvValue.text = when (modelPosition) {
                    2 -> AppUtils.getAppVersionName()
                    3 -> {
                        when (LanguageUtils.getLanguage()) {
                            "zh-cn" -> ss(R.string.language_zh)
                            "zh-tw" -> ss(R.string.language_ft)
                            else -> ss(R.string.language_en)
                        }
                    }

                    else -> ""
                }
                // The badge reads AppConfig.needUpdate only at bind time, so it changes only when
                // row 2 is rebound, which createObserver triggers after an update check.
                binding.tvNew.visibility =
                    if (modelPosition == 2 && AppConfig.needUpdate) View.VISIBLE else View.GONE
                binding.tvInfo.visibility = if (modelPosition == 6) View.VISIBLE else View.GONE
                // modelPosition is read when the click happens, so the order of titles in onCreate
                // must match these branches.
                binding.root.setOnClickListener {
                    when (modelPosition) {
                        0 -> WebActivity.load(
                            this@SettingsActivity,
                            "http://app.example/treaty/user.html"
                        )

                        1 -> WebActivity.load(
                            this@SettingsActivity,
                            "http://app.example/treaty/yinsi.html"
                        )

                        2 -> mViewModel.update()
                        3 -> simpleShow(LanguagePopup(this@SettingsActivity))
                        4 -> startActivity(
                            Intent(this@SettingsActivity, InvitationCodeActivity::class.java).putExtras()
                        )
                        5 -> {
                            // When the cached user's is_cancel equals 1, only a toast is shown and
                            // no popup opens. Otherwise the popup's callback calls authCancel,
                            // whose result is handled in createObserver. If userInfo is null, the
                            // comparison is false, so the popup opens.
                            if (AppConfig.userInfo?.is_cancel == 1) {
                                toast(ss(R.string.text_sqshz))
                                return@setOnClickListener
                            } else {
                                simpleShow(RemoveAccountPopup(this@SettingsActivity) {
                                    mViewModel.authCancel()
                                })
                            }
                        }

                        6 -> {
                            val email =
                                Uri.parse("mailto:feedback@mail.example")
                            val intent = Intent(
                                Intent.ACTION_SENDTO, email
                            )
                            // Checking for a handler first means a device with no mail app gets a
                            // toast instead of a startActivity call that would throw
                            // ActivityNotFoundException.
                            if (IntentUtils.isIntentAvailable(intent)) {
                                startActivity(intent)
                            } else {
                                toast(ss(R.string.text_no_mail))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        initViews()
        // The titles are given in the order the adapter's position branches expect; for example,
        // index 2 is the version row and index 3 is the language row.
        adapter.models = listOf(
            ss(R.string.text_user_protocol),
            ss(R.string.text_private_protocol),
            ss(R.string.text_application_version),
            ss(R.string.text_application_language),
            ss(R.string.text_yqm),
            ss(R.string.text_remove_account),
            ss(R.string.text_feedback)
        )
        // This runs after the list is set, so rows appear while user info loads; until then the
        // header shows the cached AppConfig values set in initViews.
        initData()
    }

    private fun initData() {
        mViewModel.getUserInfo()
    }

    private fun initViews() {

        setTopView(mDatabind.ivBack.apply {
            setOnClickListener {
                finish()
            }
        })

        mDatabind.tvLogout.setOnClickListener {
            mViewModel.logout()
        }

        mDatabind.tvName.text = AppConfig.userInfo?.nickname

        // Literal backslash-n pairs in the mark text become real line breaks. The safe calls leave
        // the text null if userInfo or mark is null.
        mDatabind.tvTip.text = AppConfig.userInfo?.mark?.replace("\\n","\n")
    }

    override fun createObserver() {
        // Results that are not successful match no branch and are ignored.
        mViewModel.updateResult.observe(this) {
            when {
                it.isSucces -> {
                    // When VersionUtils reports newversion as ahead of the installed version name,
                    // needUpdate is set and a TipPopup shows the update content. The enforce == 0
                    // value goes both to the popup and to autoClose, and the popup's action opens
                    // downloadurl with ACTION_VIEW.
                    if (VersionUtils.checkNeedUpgrade(
                            AppUtils.getAppVersionName(),
                            it.data.newversion
                        )
                    ) {
                        AppConfig.needUpdate = true
                        simpleShow(
                            TipPopup(
                                this,
                                it.data.content,
                                it.data.enforce == 0
                            ) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(it.data.downloadurl)
                                startActivity(intent)
                            },
                            autoClose = it.data.enforce == 0
                        )
                    } else {
                        AppConfig.needUpdate = false
                        toast(ss(R.string.text_dqbbyjszxbb))
                    }
                    // Rebinds only row 2, with a payload, so its badge follows the needUpdate
                    // value set in either branch.
                    adapter.notifyItemChanged(2, 0)
                }
            }
        }
        mViewModel.logoutResult.observe(this) {
            // Logout and account removal share the same exit: clear the token, finish every
            // activity, then start the splash screen from this context.
            AppConfig.token = ""
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, SplashActivity::class.java).putExtras())
        }
        mViewModel.authCancelResult.observe(this) {
            AppConfig.token = ""
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, SplashActivity::class.java).putExtras())
        }
        mViewModel.userInfoResult.observe(this) {
            when {
                it.isSucces -> {
                   // Replaces the cached user, so later checks such as row 5's is_cancel test see
                   // the new data, and then refreshes the header text.
                   AppConfig.userInfo=it.data
                    mDatabind.tvName.text = it.data.nickname
                    mDatabind.tvTip.text = it.data.mark.replace("\\n","\n")
                }

            }
        }
    }
}
