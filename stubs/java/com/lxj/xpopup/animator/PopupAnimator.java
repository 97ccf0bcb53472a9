// Stand-in for XPopup's PopupAnimator: the type of a custom popup animation (popups here show without animation).
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
