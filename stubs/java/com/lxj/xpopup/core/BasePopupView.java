// Stand-in for XPopup's BasePopupView: a popup shown as a full-size overlay view in the current activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected View popupImplView;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Sets where popupImplView sits in the overlay; called on every show. */
    protected void placeContent(LayoutParams lp) {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                addView(popupImplView);
            }
            onCreate();
        }
        if (popupImplView != null) {
            LayoutParams lp = (LayoutParams) popupImplView.getLayoutParams();
            placeContent(lp);
            popupImplView.setLayoutParams(lp);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        ((ViewGroup) getActivity().getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    // Reached by touches that no child took: inside the content they stop here, outside they may
    // dismiss the popup and, when isTouchThrough, go on to the views underneath.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View v = popupImplView;
        if (v != null && event.getX() >= v.getLeft() && event.getX() < v.getRight()
                && event.getY() >= v.getTop() && event.getY() < v.getBottom()) return true;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) dismiss();
        return !popupInfo.isTouchThrough;
    }

    // The back key reaches the popup first (it holds the focus); unless a child or onKeyDown used
    // it, it dismisses the popup when allowed and never goes on to the activity.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) return true;
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && popupInfo.dismissOnBackPressed) dismiss();
        return true;
    }
}
