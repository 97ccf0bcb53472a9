/*
 * Shows a two-item menu in a bubble popup attached to a view, inflating the popup_menu layout.
 * Taps on its two entries go to the listener given at construction.
 */
package com.leon.lfilepickerlibrary.ui;

import android.content.Context;

import com.leon.lfilepickerlibrary.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class MenuPopup extends BubbleAttachPopupView {
    private OnItemClickListener onItemClickListener;
    @Override
    protected int getImplLayoutId() {
        // Supplies the content layout this popup inflates; onCreate looks up tv1 and tv2 in it.
        return R.layout.popup_menu;
    }

    public MenuPopup(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate() {
        // The listener is dereferenced on each tap without a check, so it must be non-null.
        findViewById(R.id.tv1).setOnClickListener(view -> onItemClickListener.onChattingFile());
        findViewById(R.id.tv2).setOnClickListener(view -> onItemClickListener.onSystemFile());
    }

    public interface OnItemClickListener{
        void onChattingFile();
        void onSystemFile();
    }
}
