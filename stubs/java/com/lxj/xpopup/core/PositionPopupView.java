// Stand-in for XPopup's PositionPopupView: a popup at the top left of the screen, moved right by offsetX.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = popupInfo.offsetX;
    }
}
