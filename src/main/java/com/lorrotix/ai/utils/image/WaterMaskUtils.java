/*
 * Returns a new ARGB_8888 bitmap in which the original is scaled to the device screen width, with
 * the watermark shrunk to one fifth and drawn at the top-right corner. Both input bitmaps are only
 * read; neither is modified or recycled.
 */
package com.lorrotix.ai.utils.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.blankj.utilcode.util.ScreenUtils;

public class WaterMaskUtils {
    public static Bitmap WaterMask(Bitmap originalBitmap, Bitmap watermarkBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        Log.i("WaterMask", "原图宽: " + originalWidth);
        Log.i("WaterMask", "原图高: " + originalHeight);

        float screenWidth = ScreenUtils.getScreenWidth();
        // scaleFactor is chosen so the scaled width equals the screen width. For example, a 2160
        // px wide photo on a 1080 px screen gives 1080 / 2160 = 0.5.
        float scaleFactor = screenWidth / originalWidth;

        // 缩放原图以适应屏幕宽度
        Matrix originalMatrix = new Matrix();
        // The vertical factor works out equal to scaleFactor because the height cancels, so the
        // aspect ratio is kept. With 0.5, a 2160 x 1440 original becomes 1080 x 720.
        originalMatrix.postScale(scaleFactor, scaleFactor * originalHeight / originalHeight);
        Bitmap scaledOriginalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, originalMatrix, true);

        int originalLeft = originalWidth / 5;

        // 缩放水印图
        int watermarkWidth = watermarkBitmap.getWidth();
        int watermarkHeight = watermarkBitmap.getHeight();
        Matrix watermarkMatrix = new Matrix();
        float watermarkScaleFactor = 0.2f; // 缩小水印图的比例
        // Shrinking to 0.2 turns a 500 x 200 watermark into 100 x 40.
        watermarkMatrix.postScale(watermarkScaleFactor, watermarkScaleFactor);
        Bitmap scaledWatermarkBitmap = Bitmap.createBitmap(watermarkBitmap, 0, 0, watermarkWidth, watermarkHeight, watermarkMatrix, true);

        // 计算水印图放置位置
        int watermarkTop = 0; // 水印图在原图顶部
        // The watermark's right edge is aligned to the screen width, which the scaled original
        // also matches. With a 1080 px screen and a 100 px watermark, left is 980. A watermark
        // wider than the screen gives a negative left and is clipped.
        int watermarkLeft = (int) screenWidth - scaledWatermarkBitmap.getWidth();// 水印图在原图右侧

        // The canvas takes the scaled original's size, so the output is screen-width wide and as
        // tall as the scaled image.
        Bitmap newBitmap = Bitmap.createBitmap(scaledOriginalBitmap.getWidth(), scaledOriginalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(scaledOriginalBitmap, 0, 0, null);
        canvas.drawBitmap(scaledWatermarkBitmap, watermarkLeft, watermarkTop, null);
        canvas.save();
        canvas.restore();

        return newBitmap;
    }
}
