// Stand-in for XPopup's PopupPosition: the side on which a popup is placed.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
