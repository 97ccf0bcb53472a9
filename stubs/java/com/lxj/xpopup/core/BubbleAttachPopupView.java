// Stand-in for XPopup's BubbleAttachPopupView: an attached popup drawn on a rounded, coloured background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    private GradientDrawable bubble;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble().setColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble().setCornerRadius(radius);
        return this;
    }

    private GradientDrawable bubble() {
        if (bubble == null) bubble = new GradientDrawable();
        return bubble;
    }

    @Override
    protected void placeContent(LayoutParams lp) {
        super.placeContent(lp);
        // Only a rounded background is drawn, with no arrow pointing at atView as XPopup's bubble
        // has.
        if (bubble != null) popupImplView.setBackground(bubble);
    }
}
