/*
 * Customizes the picker's preview screen so that, after going back from it, the host Activity's
 * status bar switches to light mode with dark icons.
 */
package com.lorrotix.ai.utils.image;

import com.blankj.utilcode.util.BarUtils;
import com.luck.picture.lib.PictureSelectorPreviewFragment;

public class MyPictureSelectorPreviewFragment extends PictureSelectorPreviewFragment {

    @Override
    protected void onBackCurrentFragment() {
        super.onBackCurrentFragment();
        // This runs after super so that any status-bar change the library makes while leaving the
        // preview is overridden by this setting.
        BarUtils.setStatusBarLightMode(requireActivity(),true);
    }
}
