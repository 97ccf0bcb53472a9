/*
 * Shows a popup at the top of the screen that explains the permissions being requested. It builds
 * one text line for each permission group present in allPermissions: audio, camera, and a single
 * media line for storage and media access. The lines always appear in that fixed order, whatever
 * the order of the list.
 */
package com.lorrotix.ai.ui.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.PositionPopupView
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.widget.shape.ShapeTextView

@SuppressLint("ViewConstructor")
class PermissionPopup(context: Context, var allPermissions: List<String> = mutableListOf()) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_permission
    }

    override fun onCreate() {
        val tv = popupImplView.findViewById<ShapeTextView>(R.id.tv)
        val layoutParams = tv.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the status bar height plus 15dp, so the text sits just below the
        // status bar. For example, a 72px status bar at density 3 gives 72 + 45 = 117px.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(15f)
        tv.layoutParams = layoutParams

        // Each matched group adds its string and a newline, so the text ends with a newline. An
        // empty list leaves the text empty.
        var text = ""
        if (allPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            text = "$text${ss(R.string.str_permission_audio)}\n"
        }
        if (allPermissions.contains(Manifest.permission.CAMERA)) {
            text = "$text${ss(R.string.str_permission_camera)}\n"
        }
        // Any of these five storage or media permissions matches. If several are requested, the
        // media line is still added only once.
        if (allPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || allPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || allPermissions.contains(
                Manifest.permission.READ_MEDIA_IMAGES
            ) || allPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO) || allPermissions.contains(Manifest.permission.READ_MEDIA_AUDIO)
        ) {
            text = "$text${ss(R.string.str_permission_media)}\n"
        }
        tv.text = text
    }
}
