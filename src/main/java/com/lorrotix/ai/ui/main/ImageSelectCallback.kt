/*
 * Forwards the chosen path unchanged to the activity it holds.
 */
package com.lorrotix.ai.ui.main

/**
 * 把选中的图片路径交给 [MainActivity.selectIMG] 处理的回调。
 */
class ImageSelectCallback(private val activity: MainActivity):(String)->Unit {
    override fun invoke(path: String) {
        activity.selectIMG(path)
    }
}
