/*
 * Opens PictureSelector screens for the app's picking cases: up to 9 chat images, one cropped
 * avatar, one video, one camera shot, one audio file and one plain image. Each gallery entry point
 * builds a fresh selector chain and applies the shared slide-up style from createStyle. The image
 * and video galleries also load thumbnails through GlideEngine and compress picks through
 * ImageFileCompressEngine, and only the avatar flow adds ImageFileCropEngine. No method returns a
 * value or keeps state between calls. Results reach the caller only through the passed
 * OnResultCallbackListener, which the selector invokes after the user finishes picking.
 */
package com.lorrotix.ai.utils.image;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

public class DTImagePicker {

    /**
     * 创建样式
     *
     * @return
     */
    private static PictureSelectorStyle createStyle() {
        // A new style object is built on each call, so no selector shares a style instance with
        // another. Only the window animation is customized: the picker slides up when it opens and
        // down when it closes, and every other style setting keeps the library defaults.
        PictureSelectorStyle mPictureSelectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.setActivityEnterAnimation(com.luck.picture.lib.R.anim.ps_anim_up_in);
        mWindowAnimationStyle.setActivityExitAnimation(com.luck.picture.lib.R.anim.ps_anim_down_out);
        mPictureSelectorStyle.setWindowAnimationStyle(mWindowAnimationStyle);
        return mPictureSelectorStyle;
    }


    /**
     * 选择聊天图片
     *
     * @param mContext
     */
    public static void selectChatIMG(Context mContext, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // Multiple mode is capped at 9 picks, and the max-select mask greys out the remaining
        // items once 9 are chosen. The grid shows a camera tile and time-axis headers. The
        // original-image toggle is hidden, so the user cannot opt out of the compress engine
        // attached here. Preview opens full screen with a zoom transition.
        PictureSelector.create(mContext)//筛选类型
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(createStyle())//样式
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载框架
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .isPageSyncAlbumCount(true)//分页回调
                .setQueryFilterListener(media -> false)//筛选
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayTimeAxis(true)//时间轴
                .isOriginalControl(false)//是否显示原图按钮
                .isDisplayCamera(true)//内部拍照
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)//预览全屏
                .isPreviewZoomEffect(true) //预览缩放
                .isPreviewImage(true)
                .isWithSelectVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(9)
                .forResult(resultCallbackListener);
    }

    /**
     * 用于选择头像
     *
     * @param mContext
     */
    public static void selectAvatar(Context mContext, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // Single mode is capped at 1 pick. isDirectReturnSingle lets one tap finish the selection
        // without a separate confirm step. This is the only chain that sets a crop engine, so the
        // chosen image gets the square, circle-masked UCrop step from ImageFileCropEngine in
        // addition to compression.
        PictureSelector.create(mContext)//筛选类型
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(createStyle())//样式
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载框架
                .setCropEngine(new ImageFileCropEngine())//裁剪
                .setCompressEngine(new ImageFileCompressEngine())//压缩
                .isPageSyncAlbumCount(true)//分页回调
                .setQueryFilterListener(media -> false)//筛选
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayTimeAxis(true)//时间轴
                .isOriginalControl(false)//是否显示原图按钮
                .isDisplayCamera(true)//内部拍照
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)//预览全屏
                .isPreviewZoomEffect(true) //预览缩放
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .forResult(resultCallbackListener);
    }

    /**
     * 选择视频
     *
     * @param mContext
     * @param resultCallbackListener
     */
    public static void selectVideo(Context mContext, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // The gallery lists only videos and uses single mode. setMaxVideoSelectNum(1) limits
        // videos to one, while setMaxSelectNum(100) is the overall cap. The same image compress
        // engine and Glide thumbnail loader are attached as in the image flows.
        PictureSelector.create(mContext)//筛选类型
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(createStyle())//样式
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载框架
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .isPageSyncAlbumCount(true)//分页回调
                .setQueryFilterListener(media -> false)//筛选
                .isDisplayTimeAxis(true)//时间轴
                .isOriginalControl(false)//是否显示原图按钮
                .isDisplayCamera(true)//内部拍照
                .isFastSlidingSelect(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewFullScreenMode(true)//预览全屏
                .isPreviewZoomEffect(true) //预览缩放
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(100)
                .setMaxVideoSelectNum(1)
                .forResult(resultCallbackListener);
    }


    /**
     * 拍照
     *
     * @param mContext
     * @param resultCallbackListener
     */
    public static void cameraAvatar(Context mContext, boolean isCamera, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // The camera opens directly with no gallery grid, and no style or image engine is set, so
        // the library defaults apply to its screens. The captured photo still goes through
        // ImageFileCompressEngine before the listener receives it.
        PictureSelector.create(mContext)//筛选类型
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .isOriginalControl(false)//是否显示原图按钮
                .forResult(resultCallbackListener);
    }

    /**
     * 选择音频
     *
     * @param mContext
     * @param resultCallbackListener
     */
    public static void selectAudio(Context mContext, OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // The gallery lists audio files. Unlike the image and video chains, it sets no image
        // engine, compress engine or query filter, and the camera tile is hidden. The size filter
        // is given 1024 * 10 = 10240, with isFilterSizeDuration enabled. The record-audio
        // intercept listener replaces the library's own recording launch and only logs the request
        // code it receives.
        PictureSelector.create(mContext)//筛选类型
                .openGallery(SelectMimeType.ofAudio())
                .setSelectorUIStyle(createStyle())//样式
                .isDisplayCamera(false)
                .setRecordVideoMinSecond(1)
                .setRecordVideoMaxSecond(30)
                .setFilterMaxFileSize(1024 * 10)
                .isFilterSizeDuration(true)
                .setRecordAudioInterceptListener((fragment, requestCode) -> LogUtils.d(requestCode))
                .setMaxSelectNum(1)
                .isDirectReturnSingle(true)
                .isOriginalControl(false)//是否显示原图按钮
                .forResult(resultCallbackListener);
    }


    /**
     * 只选择图片
     *
     * @param mContext
     * @param resultCallbackListener
     */
    public static void selectImage(Context mContext, final OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        // This chain matches selectAvatar step for step except that it has no crop engine. One
        // image is picked, returned on a single tap, and then compressed.
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(createStyle())//样式
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载框架
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .isPageSyncAlbumCount(true)//分页回调
                .setQueryFilterListener(media -> false)//筛选
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayTimeAxis(true)//时间轴
                .isOriginalControl(false)//是否显示原图按钮
                .isDisplayCamera(true)//内部拍照
                .isFastSlidingSelect(true)
                .isPreviewFullScreenMode(true)//预览全屏
                .isPreviewZoomEffect(true) //预览缩放
                .isPreviewImage(true)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .forResult(resultCallbackListener);
    }
}
