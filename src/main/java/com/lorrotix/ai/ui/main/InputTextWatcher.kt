/*
 * Swaps two buttons of the main binding after each edit; only afterTextChanged acts, and the other
 * two callbacks do nothing.
 */
package com.lorrotix.ai.ui.main

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lorrotix.ai.databinding.ActivityMainBinding

/**
 * 监听输入区内容变化，控制发送按钮与更多按钮的显示。
 */
class InputTextWatcher(private val binding: ActivityMainBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Both lines use the same test, so exactly one button is visible: null or empty text shows
        // ivMore, and any character shows ivSend.
        binding.ivSend.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivMore.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
