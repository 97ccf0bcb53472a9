/*
 * Image and media helpers built on Glide, XPopup and the DTImagePicker wrapper. They load pictures
 * into ImageViews with a fallback image and open full-screen viewers for one image, an avatar or a
 * swipeable list. Activity extensions launch the picker or camera and hand file paths back through
 * callbacks. A picked avatar is resized to 400 by 400 pixels on a worker thread and written over
 * the picked file before its path is delivered. A video cover is one frame read by
 * MediaMetadataRetriever and saved through IMGUtils.
 */
package com.lorrotix.ai.utils.image

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.ui.invitation.AndriodVersion
import java.io.File

/**
 * Null or an empty string loads the default picture directly; any other value goes to Glide, with
 * the same picture shown while loading and on error.
 */
fun ImageView.load(url: Any?) {
    val placeIcon = R.mipmap.chatting_send_pic_default
    if (url == null || (url is String && url.isEmpty())) {
        Glide.with(context).load(placeIcon).into(this)
        return
    }
    Glide.with(context).load(url)
        .placeholder(placeIcon)
        .error(placeIcon)
        .into(this)
}

fun load(uid: String, imageView: ImageView) {
    imageView.load(uid)
}

fun ImageView.show(url:String, hasNavBar:Boolean = false){
    var popupView = XPopup.Builder(context)
        .isLightNavigationBar(false)
        .isLightStatusBar(false)
        .asImageViewer(
            this,
            url,
            CacheImageLoader()
        )
    // The save button and page counter sit 20dp above the bottom and are raised by the navigation
    // bar height when hasNavBar is true. For example, 20dp at 3x density is 60 px, and with a 126
    // px navigation bar the margin becomes 186 px.
    var save = popupView.findViewById<TextView>(com.lxj.xpopup.R.id.tv_save)
    var tv_pager_indicator = popupView.findViewById<TextView>(com.lxj.xpopup.R.id.tv_pager_indicator)
    (save.layoutParams as FrameLayout.LayoutParams).also {
        it.bottomMargin = SizeUtils.dp2px(20f) + (if (hasNavBar) BarUtils.getNavBarHeight()
        else 0)
        save.layoutParams = it
    }
    (tv_pager_indicator.layoutParams as FrameLayout.LayoutParams).also {
        it.bottomMargin = SizeUtils.dp2px(20f) + (if (hasNavBar) BarUtils.getNavBarHeight()
        else 0)
        tv_pager_indicator.layoutParams = it
    }
    popupView.show()
}

/**
 * The title string depends on whether edit is given. The popup is returned so the caller can keep
 * a handle to it after it is shown.
 */
fun ImageView.showAvatar(url:String, whiteStatusBar:Boolean = true, edit:(()->Unit)? = null) : BasePopupView {
    var popupView = ImagePopup(context, if (edit==null) ss(R.string.text_look_avatar) else ss(R.string.text_change_avatar), edit = edit).setSingleSrcView(
        this,
        url
    )
        .setXPopupImageLoader(CacheImageLoader()) //必填
        .setPlaceholderColor(0xFFFFFF) //原View即placeholder的背景色，必须设置
        .setBgColor(Color.BLACK).isShowSaveButton(false)

    // With whiteStatusBar true, light-bar mode is turned off for both the status and navigation
    // bars.
    XPopup.Builder(context).also {
        it.isTouchThrough(true)
        it.isLightStatusBar(!whiteStatusBar)
        it.isLightNavigationBar(!whiteStatusBar)
    }.asCustom(popupView).show()
    return popupView
}

/**
 * Opens datas at position i, with this view as the source view. The viewer gets a save override, a
 * top-left tip image and a touch-through setting.
 */
fun ImageView.showImages(i:Int, datas: List<Any>, hasNavBar:Boolean = false){
    val imageLoader = CacheImageLoader()
    var popupView = object : ImageViewerPopupView(context) {
        // Asks for a storage permission, then saves the image at the current position to the album
        // through the same loader the viewer uses.
        override fun save() {//重写保存图片的逻辑
            LogUtils.d("重写保存图片")
            XXPermissions.with(ActivityUtils.getTopActivity()).also {
                // Android Q and later request READ_MEDIA_IMAGES; older versions request
                // WRITE_EXTERNAL_STORAGE.
                if (AndriodVersion.isAndroidQOrLater()) {
                    it.permission(Manifest.permission.READ_MEDIA_IMAGES)
                }else{
                    it.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.request { permissions, all ->
                XPopupUtils.saveBmpToAlbum(context, imageLoader, urls[realPosition])
            }
        }
    }
        .setSrcView(this, i) //必填
        //必填
        .setImageUrls(datas)
    popupView
        .isInfinite(false) // 不无限循环
        .isShowPlaceholder(true) // 所有的图片默认使用的占位图，所有的图片共用一个占位图。
        .setPlaceholderColor(Color.WHITE) // 占位图颜色
        .setPlaceholderStrokeColor(Color.WHITE) // 占位图边框颜色
        .setPlaceholderRadius(-1) // 占位图圆角
        .isShowSaveButton(true) // 是否显示保存按钮
        .setBgColor(Color.rgb(32, 36, 46)) // 背景色
        .setSrcViewUpdateListener { _, _ -> //当ImageViewer依次从ImageView飞入到卡片的轮播ImageView，或轮播时，srcView会更新，此时会回调
        }
        .setXPopupImageLoader(imageLoader) //必填
        .setLongPressListener(null)
    // This viewer is shown without an XPopup.Builder, so a PopupInfo with touch-through set is
    // assigned here directly.
    popupView.popupInfo = PopupInfo().also {
        it.isTouchThrough = true
    }
    var save = popupView.findViewById<TextView>(com.lxj.xpopup.R.id.tv_save)
    var tv_pager_indicator = popupView.findViewById<TextView>(com.lxj.xpopup.R.id.tv_pager_indicator)
    (save.layoutParams as FrameLayout.LayoutParams).also {
        it.bottomMargin = SizeUtils.dp2px(20f) + (if (hasNavBar) BarUtils.getNavBarHeight()
        else 0)
        save.layoutParams = it
    }
    (tv_pager_indicator.layoutParams as FrameLayout.LayoutParams).also {
        it.bottomMargin = SizeUtils.dp2px(20f) + (if (hasNavBar) BarUtils.getNavBarHeight()
        else 0)
        tv_pager_indicator.layoutParams = it
    }

    // Adds a tip image at the top left, 20dp in from the left and 20dp below the status bar. It
    // goes into the same parent as the save button.
    ImageView(context).also {
        var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = SizeUtils.dp2px(20f) + BarUtils.getStatusBarHeight()
        layoutParams.leftMargin = SizeUtils.dp2px(20f)
        it.layoutParams = layoutParams
        it.setImageResource(R.mipmap.ic_ai_water_tip_showing)
        (save.parent as ViewGroup).addView(it)
    }
    popupView.show()
}

/**
 * zoomImg decodes and rewrites the file on a new thread, and the callback is posted back to the
 * main looper. The callback gets an empty string when the first result has no compressed path or
 * resizing fails.
 */
fun Activity.selectAvatar(onSelected:(String)->Unit){
    DTImagePicker.selectAvatar(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Thread{
                var file = zoomImg(result?.get(0)?.compressPath?:"")
                Handler(mainLooper).post{
                    onSelected.invoke(file?.absolutePath?:"")
                }
            }.start()
        }

        override fun onCancel() {
            LogUtils.d("取消选择头像")
        }
    })
}

/**
 * Each side is scaled to 400 px on its own, so the aspect ratio is not kept. A 1200x800 image gets
 * scales of 1/3 and 0.5 and becomes 400x400. The result is saved over the source path.
 */
fun zoomImg( filePath:String):File?{
    // No file, or one that isn't an image, gives no result.
    var bm = BitmapFactory.decodeFile(filePath) ?: return null

    var width = bm.width
    var height = bm.height

    var scaleWidth = 400f / width
    var scaleHeight = 400f / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)

    // The filter flag turns on smoothing while scaling.
    var newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)

    return IMGUtils.saveBitmap(filePath, newBm)
}

/**
 * Each item gets its own thread, so onSelected runs off the main thread and in no fixed order.
 * Images report their compressed path, videos their real path, and any other type reports nothing.
 */
fun Activity.selectMedia(onSelected:(path:String, type:String)->Unit){
    DTImagePicker.selectChatIMG(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            LogUtils.json(result)
            result?.forEach {
                Thread{
                    if (it.mimeType.contains("image")){
                        onSelected.invoke(it.compressPath?:"", it.mimeType)
                    }else if (it.mimeType.contains("video")){
                        onSelected.invoke(it.realPath?:"", it.mimeType)
                    }
                }.start()
            }
        }

        override fun onCancel() {
            LogUtils.d("取消选择头像")
        }
    })
}

fun Activity.onCamera(crop:Boolean = true,onCamera:(path:String)->Unit){
    DTImagePicker.cameraAvatar(this, crop, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            LogUtils.json(result)
            // The camera callback runs once per result item.
            result?.forEach {
                LogUtils.json(it)
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                // 4.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                onCamera.invoke((it.compressPath ?: "").ifEmpty { it.realPath ?: "" })
            }
        }

        override fun onCancel() {
            LogUtils.d("取消选择头像")
        }
    })
}

/**
 * Reports the real path of each picked item, one callback per item.
 */
fun Activity.onAudio(onSelect:( path:String)->Unit){
    DTImagePicker.selectAudio(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            LogUtils.json(result)
            result?.forEach {
                LogUtils.json(it)
                onSelect.invoke(it.realPath)
            }
        }

        override fun onCancel() {
            LogUtils.d("取消选择头像")
        }
    })
}

/**
 * Only the first result is used, and the callback always runs: a missing compressed path is passed
 * on as an empty string.
 */
fun Activity.selectImage(onSelected:(String)->Unit){
    DTImagePicker.selectImage(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            result?.get(0)?.compressPath?.let {
                LogUtils.d("aaaaaaa", File(it).length())
            }
            onSelected.invoke(result?.get(0)?.compressPath?:"")
        }

        override fun onCancel() {
            LogUtils.d("取消选择图片")
        }
    })
}

/**
 * The retriever is released in the finally block whether reading succeeds or not. An exception
 * from setDataSource is not caught here. The frame is saved in the app's internal files directory
 * as coverFileName.png. When no frame can be read, saveBitmap gets null and the method returns
 * null.
 */
fun getVideosCover(videoPath:String, coverFileName:String):File?{
    val media = MediaMetadataRetriever()
    var bitmap = try {
        media.setDataSource(videoPath)
        media.getFrameAtTime()
    } finally {
        media.release()
    }
    return IMGUtils.saveBitmap(PathUtils.getInternalAppFilesPath() + "/" + coverFileName + ".png", bitmap)
}

/**
 * The whole result list is passed on, and only when it is non-null.
 */
fun Activity.selectVideo(onSelected: (list:ArrayList<LocalMedia>)->Unit){
    DTImagePicker.selectVideo(this, object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            result?.let {
                onSelected.invoke(it)
            }
        }

        override fun onCancel() {
            LogUtils.d("取消选择图片")
        }
    })
}
