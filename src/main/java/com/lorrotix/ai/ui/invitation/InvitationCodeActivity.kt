/*
 * Displays an invitation code fetched by InvitationCodeViewModel. onCreate wires the back button
 * and then calls getCode. The observer registered in createObserver fills the views from each
 * response and wires the copy and save actions. Saving is handed to QRCodeUtils with the cl
 * layout.
 */
package com.lorrotix.ai.ui.invitation

import android.Manifest
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.lorrotix.ai.R
import com.lorrotix.ai.app.copy
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.base.BaseActivity
import com.lorrotix.ai.databinding.ActivityInvitationCodeBinding

class InvitationCodeActivity : BaseActivity<InvitationCodeViewModel, ActivityInvitationCodeBinding>() {
    override fun onCreate() {
        initViews()
        initData()
    }

    private fun initData() {
        mViewModel.getCode()
    }

    private fun initViews() {
        setTopView(mDatabind.ivBack.apply {
            setOnClickListener { finish() }
        })

    }

    override fun createObserver() {
        mViewModel.codeResult.observe(this) {
            // The url field is used as raw base64 image data and prefixed to form a data URI for
            // Glide.
            Glide.with(this).load("data:image/*;base64," + it.data.url).into(mDatabind.ivCode)
            SpanUtils.with(mDatabind.tvCode)
                .append(it.data.invite_code.toString())
                .setFontSize(18, true)
                .setBold()
                .append("  " + ss(R.string.text_yqm)) .create()
            mDatabind.tvCode.setOnClickListener { _ -> copy(it.data.invite_code.toString()) }
            mDatabind.tvSave.setOnClickListener {
                // These listeners are replaced on every emission. The permission requested depends
                // on AndriodVersion.isAndroidQOrLater(). If any requested permission is refused,
                // nothing is saved and no message is shown.
                XXPermissions.with(this).permission(if (AndriodVersion.isAndroidQOrLater()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE).request { permissions, all ->
                    if (all) {
                        QRCodeUtils.doSaveQrcode(this, mDatabind.cl)
                    }
                }
            }
        }
    }


}
