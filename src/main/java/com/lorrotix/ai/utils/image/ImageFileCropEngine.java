/*
 * Supplies the crop step for PictureSelector by launching UCrop from the picker's fragment with a
 * fixed square, circle-masked configuration. onStartCrop builds fresh options through
 * buildOptions. It then attaches a Glide-backed UCropImageEngine that UCrop uses for thumbnails
 * and for the bitmap being cropped. Finally it starts the crop screen with the given requestCode,
 * so the result is delivered back to that fragment. Colors are read through the application
 * resources rather than the fragment's context.
 */
package com.lorrotix.ai.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * des:图片裁剪参数设置例子
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildOptions();
        // dataSource is forwarded to UCrop alongside the source and destination Uris.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // The load is skipped when the host Activity is finishing or destroyed, because
                // Glide rejects requests tied to a destroyed Activity.
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Thumbnails are decoded at a fixed 180 x 180 px target rather than the view's
                // measured size.
                Glide.with(context).load(url).override(180, 180).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                // The bitmap to crop is bounded by the maxWidth and maxHeight that UCrop passes
                // in, which keeps large photos from being decoded at full resolution.
                Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // When Glide clears the target, the callback receives null, so UCrop's
                        // consumer must accept a null bitmap.
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // requireActivity throws IllegalStateException if the fragment is not attached when
        // cropping starts.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    /**
     * 配制UCrop，根据需求定制
     *
     * @return UCrop.Options
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);//是否隐藏底部控制按钮
        // Free-style cropping is turned off, and together with withAspectRatio(1,1) below, this
        // keeps the crop box locked to a square.
        options.setFreeStyleCropEnabled(false);//是否启用自由模式
        options.setShowCropFrame(false);//是否显示裁剪框
        options.setShowCropGrid(false);//是否显示裁剪网格
        // The circular dim layer is only a visual guide over the square crop area; the exported
        // image is still the square region.
        options.setCircleDimmedLayer(true);//圆形遮罩层
        options.isCropDragSmoothToCenter(false);//裁剪框/图像释放后是否滑动到中间位置

        // GIFs are listed as a skip type, and the forbid flag below also covers WebP, so animated
        // picks are not cropped.
        options.setSkipCropMimeType(PictureMimeType.ofGIF());//GIF类型跳过裁剪
        options.isForbidCropGifWebp(true);//是否禁止对GIF和WebP裁剪
        options.isForbidSkipMultipleCrop(true);//是否在选择多张时跳过裁剪

        // The user may zoom the image up to 100 times its fitted size before cropping.
        options.setMaxScaleMultiplier(100);//图片最大可放大的倍数

        options.withAspectRatio(1,1);//裁剪框比例1:1
        // The cropped output is encoded at quality 50 on UCrop's 0–100 scale.
        options.setCompressionQuality(50);//裁剪导出图片质量
        options.setStatusBarColor(Utils.getApp().getResources().getColor(R.color.ps_color_grey));//状态栏颜色
        options.setToolbarColor(Utils.getApp().getResources().getColor(R.color.ps_color_grey));//工具栏颜色
        options.setToolbarWidgetColor(Utils.getApp().getResources().getColor(R.color.ps_color_white));//标题字体颜色
        return options;
    }
}
