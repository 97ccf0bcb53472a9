/*
 * An edit text that rewrites the editor info after the base class fills it, so the keyboard always
 * gets the send action and never the no-enter-action flag. Constructors chain down to the
 * three-argument one.
 */
package com.lorrotix.ai.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.LogUtils;

/**
 * 输入框 回车键 强制显示为发送动作，并去掉 IME_FLAG_NO_ENTER_ACTION
 */
public class ChatEditText extends AppCompatEditText {

    public ChatEditText(Context context) {
        this(context, null);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.d("聊天 输入框 初始化");
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base call fills outAttrs first, so the edits below overwrite its values.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (imeActions != EditorInfo.IME_ACTION_SEND) {
            // XOR with exactly the set action bits clears them; for example, DONE (6) becomes 0,
            // then SEND (4) is ORed in.
            outAttrs.imeOptions ^= imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
        }
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // With this flag kept, the keyboard would show a plain Enter key instead of send.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
