/*
 * Renders a view into a white-backed bitmap, stores it in the gallery and reports the outcome by
 * toast. doSaveQrcode calls generateBitmap and then saveBmp2Gallery, which picks a ToolKits
 * routine according to AndriodVersion.isAndroidQOrLater().
 */
package com.lorrotix.ai.ui.invitation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast

object QRCodeUtils {
    fun doSaveQrcode(activity: Activity, qrcodeGenerateActivityContentLayout: ViewGroup) {
        val bmp = generateBitmap(qrcodeGenerateActivityContentLayout)
        if (bmp != null) { //成功生成bitmap对象后，将其存储至相册
            if (saveBmp2Gallery(activity, bmp)) {
                toast(ss(R.string.text_ewmycgbc))
            } else {
                toast(ss(R.string.text_ewmbcsb))
            }
        } else {
            LogUtils.w("将2维码保存到相册时失败了，从view生成Bitmap对象失败，生成后的bmp=null!")
            toast(ss(R.string.text_ewmscsb))
        }
    }

    /**
     * Returns null when creation fails, for example when a view with zero width or height makes
     * createBitmap throw. If draw throws after creation, the partly drawn bitmap is still
     * returned. A 300x400 view needs 300*400*4 = 480,000 bytes.
     */
    fun generateBitmap(v: View): Bitmap? {
        var bmp: Bitmap? = null
        try {
            bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // The white fill goes first, so transparent parts of the view are saved as white.
            canvas.drawColor(Color.WHITE)
            v.draw(canvas)
        } catch (e: OutOfMemoryError) {
            LogUtils.w("从View对象生成Bitmap对象时OOM了！")
        } catch (e: Exception) {
            LogUtils.w("从View对象生成Bitmap对象失败了！")
        }
        return bmp
    }

    fun saveBmp2Gallery(context: Context?, bmp: Bitmap?) :Boolean{
        return if (AndriodVersion.isAndroidQOrLater()) {
            ToolKits.saveBmp2Gallerry_Q(context, bmp)
        } else {
            ToolKits.saveBmp2Gallery_old(context, bmp)
        }
    }
}
