// Stand-in for XPopup's AttachPopupView: a popup placed below (or, without room, above) the atView view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams lp) {
        // A null atView fails below with a NullPointerException; XPopup checks for it before
        // showing and throws an IllegalArgumentException.
        View atView = popupInfo.atView;
        View decor = getActivity().getWindow().getDecorView();
        int[] at = new int[2];
        atView.getLocationInWindow(at);
        popupImplView.measure(MeasureSpec.makeMeasureSpec(decor.getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(decor.getHeight(), MeasureSpec.AT_MOST));
        int width = popupImplView.getMeasuredWidth();
        int height = popupImplView.getMeasuredHeight();
        int below = at[1] + atView.getHeight();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = Math.max(0, Math.min(at[0] + popupInfo.offsetX, decor.getWidth() - width));
        lp.topMargin = below + height <= decor.getHeight() ? below : Math.max(0, at[1] - height);
    }
}
