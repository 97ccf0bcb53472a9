/*
 * Compresses the images PictureSelector hands over using Luban. For each source key it reports
 * either the compressed file's absolute path or null on failure, through the selector's key-value
 * callback. Luban does the work after launch(), so results arrive per file and later. Each report
 * is made only if the selector supplied a non-null callback.
 */
package com.lorrotix.ai.utils.image;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        String path = PathUtils.getInternalAppCachePath()+"/";
        // ignoreBy(0) sets Luban's skip-size threshold to zero, so no input is passed through
        // uncompressed for being small.
        Luban.with(context).load(source).ignoreBy(0)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.d("开始压缩图片");
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        LogUtils.d("压缩图片成功" + compressFile.length(), compressFile.getAbsolutePath());
                        if (callback != null) {
                            // The source string Luban hands back serves as the key, which lets the
                            // selector match each compressed path to the item that was picked.
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (callback != null) {
                            // On failure null is reported for that source rather than nothing.
                            // This way the selector still gets one callback per item.
                            callback.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
