// Stand-in for LFilePicker's LFilePicker: opens LFilePickerActivity on a folder for a result.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private String dir;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    // One file is picked here, as the single mode asks.
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        // The argument is ignored, so passing true still lets only one file be picked, unlike
        // LFilePicker, which then lets several be ticked.
        return this;
    }

    public LFilePicker withMyDefualtDir(String dir) {
        this.dir = dir;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.EXTRA_DIR, dir), requestCode);
    }
}
