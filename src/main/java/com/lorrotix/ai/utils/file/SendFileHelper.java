/*
 * Turns the result of a file-picker activity into a local file path and hands it to an
 * OnSelectedFileListener. When the result intent is null or lacks the extra "used" set to "1", the
 * first entry of its "paths" list is used: image files are first copied to a timestamped .jpg in
 * the app's internal cache temp folder, and other paths are passed through unchanged. When "used"
 * is "1" and the intent carries a Uri, the method takes persistable permission, checks the name
 * and size via FileHelperQ, and copies the content into that temp folder on a background task
 * before reporting the copy's path. Failures end in a log or toast, and the listener is not
 * called.
 */
package com.lorrotix.ai.utils.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.lorrotix.ai.R;
import com.lorrotix.ai.app.GeneralKt;

import java.io.File;
import java.util.List;

public class SendFileHelper {
    public static final String TAG = SendFileHelper.class.getSimpleName();
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the inclusive upper bound on the size of a Uri file.
     */
    public static final int SEND_FILE_DATA_MAX_LENGTH = 100 * 1024 * 1024;

    /**
     * Receives the path to send: the picked path for non-image files, or the path of a private
     * copy for images and for every Uri file.
     */
    public interface OnSelectedFileListener {
        void onResult(String selFilePath);
    }

    /**
     * Lowercases the extension before comparing, so an extension "JPG" becomes "jpg" and matches.
     * A null path returns false.
     */
    public static boolean isImageFile(String path) {
        if (path != null) {
            String extName = FileHelper.getFileExName(path).toLowerCase();
            return "gif".equals(extName) || "jpg".equals(extName) || "jpeg".equals(extName) || "png".equals(extName);
        }

        return false;
    }

    /**
     * Uses the same lowercase extension test as isImageFile, against seven audio extensions.
     */
    public static boolean isAudioFile(String path) {
        if (path != null) {
            String extName = FileHelper.getFileExName(path).toLowerCase();
            return "amr".equals(extName) || "wav".equals(extName) || "m4a".equals(extName)
                    || "mp3".equals(extName)
                    || "aac".equals(extName)
                    || "3gp".equals(extName)
                    || "3gpp".equals(extName);
        }

        return false;
    }

    /**
     * Prefers external cache and falls back to internal cache when getExternalCacheDir returns
     * null. Any exception is logged and gives null, so callers must handle null.
     */
    public static File getDefaultCacheDir(Context context) {
        try {
            File result = context.getExternalCacheDir();
            if (result == null) {
                result = context.getCacheDir();
            }

            return result;
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        return null;
    }

    public static String getSendPicSavedDir() {
        // The Uri branch builds the same string inline, so both must stay equal for copies to land
        // in one folder. The directory may not exist yet.
        return PathUtils.getInternalAppCachePath() + "/temp/";
    }


    /**
     * Ensures the folder exists but only returns a name, without creating the file. The extension
     * is always .jpg whatever the source type. For example, a time of 123456 ms gives
     * ".../temp/DT_IMG_123456.jpg". On any exception it returns null.
     */
    public static String createTempImageFileLocation() {
        String fullTempImgSavePath = null;

        try {
            String parentFolderPath = SendFileHelper.getSendPicSavedDir();
            File parentDir = new File(parentFolderPath);
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            fullTempImgSavePath = parentDir.getAbsolutePath() + "/DT_IMG_" + System.currentTimeMillis() + ".jpg";
        } catch (Exception e) {
            Log.e(TAG, "【SendPic】读取本地用户的发送图片临时存储路径时出错了，" + e.getMessage(), e);
        }
        LogUtils.d("【SendPic】正在获取本地用户的发送图片临时存储路径：" + fullTempImgSavePath);

        return fullTempImgSavePath;
    }

    public static void onParentActivityResult(final Activity parentActivity, int requestCode, int resultCode, final Intent data, final OnSelectedFileListener onSelectedFile) {
        // Any result other than RESULT_OK is only logged, and the listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            // Only the exact string "1" selects the Uri branch. A null intent also enters this
            // branch and ends at the warning below.
            if (data == null || !"1".equals(data.getStringExtra("used"))) {
                if (data != null) {
                    List<String> files = data.getStringArrayListExtra("paths");
                    // Only the first selected path is used. A missing or empty list ends without a
                    // toast or log.
                    if (files != null && files.size() > 0) {
                        String path = files.get(0);
                        Log.i(TAG, "【文件选择(<Android Q)】选中了发送的文件" + path);

                        if (FileHelper.isStringEmpty(path, true)) {
                            //选中的文件路径为空，发送被取消
                            GeneralKt.simpleToast(GeneralKt.ss(R.string.text_send_file_path_error_tip_content));
                        } else if (isImageFile(FileHelper.getFileName(path))) {
                            // For images, the listener gets this copy's path rather than the
                            // picked path.
                            String dest = SendFileHelper.createTempImageFileLocation();
                            if (dest == null) {
                                GeneralKt.simpleToast("您的SD卡可能存在问题，请重新插拨后再试！");
                                return;
                            }

                            boolean copyed = false;//文件复制是否成功。true表示成功，否则失败
                            // A thrown copy error is logged and counts as a failed copy, leading
                            // to the same toast as a false result.
                            try {
                                copyed = FileHelper.copyFile(new File(path), new File(dest));
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage(), e);
                            }
                            if (copyed) {
                                Log.i(TAG, "【文件选择(<Android Q)】此次选择的文件是图片，它的原始路径是：" + path + "，已成功复制到图片消息的临时处理路径：" + dest + "。即将进入图片消息的完整处理和发送逻辑。。。。");
                                //回调OnSelectedFileListener的onResult接口，继续接下来的图片发送逻辑
                                onSelectedFile.onResult(dest);
                            } else {
                                GeneralKt.simpleToast("您的SD卡可能存在问题，请重新插拨后再试！");
                            }
                        } else {
                            //回调OnSelectedFileListener的onResult接口，继续接下来的普通文件发送逻辑
                            onSelectedFile.onResult(path);
                        }
                    }
                } else {
                    Log.w(TAG, "没有选中有效的文件路径，发送没有继续！");
                }
            } else if (data != null && data.getData() != null) {
                // Reached only when "used" is "1" and the intent holds a Uri.
                Uri uri = data.getData();
                // Only the read and write grants are kept, the only bits takePersistableUriPermission
                // accepts. Other intent flags are dropped.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Per the ContentResolver contract this throws SecurityException when no
                // persistable grant was offered. It is not caught in this method.
                parentActivity.getContentResolver().takePersistableUriPermission(uri, takeFlags);

                FileHelperQ.FileInfo fileInfo = FileHelperQ.getFileInfoByUri(parentActivity, uri);
                if (fileInfo != null) {
                    Log.i(TAG, "通过Uri获取到了文件信息了，name=" + fileInfo.getName() + "、type=" + fileInfo.getType() + "、size=" + fileInfo.getSize() + "、lastModified=" + fileInfo.getLastModified());

                    // Rejects files whose provider-reported name is empty or whose size is zero or
                    // negative before any size limit check.
                    if (FileHelper.isStringEmpty(fileInfo.getName(), true) || fileInfo.getSize() <= 0) {
                        GeneralKt.simpleToast(GeneralKt.ss(R.string.text_send_file_name_error_tip_content));
                        return;
                    }

                    // Accepts sizes from 1 to SEND_FILE_DATA_MAX_LENGTH inclusive. A
                    // 104,857,601-byte file goes to the size-error toast.
                    if (fileInfo.getSize() <= SEND_FILE_DATA_MAX_LENGTH && fileInfo.getSize() > 0) {
                        try {
                            // doInBackground returns the copy's path or null, and
                            // onPostExecuteImpl receives that value as an Object. fileInfo is
                            // captured from the enclosing method, not passed as a parameter.
                            DataLoadingAsyncTask2<Uri, Integer, String> dataLoadingTask = new DataLoadingAsyncTask2<Uri, Integer, String>(parentActivity, "文件读取中，请稍候..") {
                                @Override
                                protected String doInBackground(Uri... params) {
                                    try {
                                        String fileName = fileInfo.getName();
                                        String tempDirPath = PathUtils.getInternalAppCachePath() + "/temp/";
                                        // Non-image files keep their provider name, so the same
                                        // name from two Uris maps to one temp path.
                                        String copyToPath = tempDirPath + fileName;
                                        LogUtils.d("临时文件的路径：" + copyToPath);
                                        // Images get a fresh timestamped name instead, so the
                                        // containment check below does not apply to them.
                                        if (SendFileHelper.isImageFile(fileName)) {
                                            copyToPath = SendFileHelper.createTempImageFileLocation();
                                        } else if (!new File(copyToPath).getCanonicalPath()
                                                .startsWith(new File(tempDirPath).getCanonicalPath() + File.separator)) {
                                            // Canonical paths resolve ".." segments. A name
                                            // "../a.txt" resolves to ".../cache/a.txt", which does
                                            // not start with ".../cache/temp/", so the copy is
                                            // refused. The trailing separator also keeps a sibling
                                            // such as "temp2" from matching.
                                            Log.w(TAG, "Uri文件[" + params[0] + "]的文件名不是有效的文件名：" + fileName);
                                            return null;
                                        }
                                        // Only the image branch can leave the path null here.
                                        if (copyToPath == null) {
                                            GeneralKt.simpleToast("您的SD卡可能存在问题，请重新插拨后再试！");
                                            return null;
                                        }

                                        File copyToFile = new File(copyToPath);
                                        boolean shouldCopyFile = false;
                                        // An existing copy is reused only when it is a regular
                                        // file whose length equals the reported size.
                                        // Last-modified times are logged but never compared.
                                        if (!copyToFile.isFile() || !copyToFile.exists()) {
                                            shouldCopyFile = true;
                                        }
                                        if (fileInfo.getSize() != copyToFile.length()) {
                                            shouldCopyFile = true;
                                        }

                                        LogUtils.i(TAG, "Uri文件[" + params[0] + "]的是否已存在于私有目录？【" + !shouldCopyFile
                                                + "】，fileInfo.getSize()=" + fileInfo.getSize() + "/copyToFile.length()=" + copyToFile.length()
                                                + "、fileInfo.getLastModified()=" + fileInfo.getLastModified() + "/copyToFile.lastModified()=" + copyToFile.lastModified()
                                        );
                                        if (shouldCopyFile) {
                                            Log.i(TAG, "Uri文件[" + params[0] + "]需要复制，复制马上开始。。。。");
                                            long start = System.currentTimeMillis();
                                            // params[0] is the Uri passed to execute below.
                                            boolean copyed = FileHelperQ.copyFile(params[0], copyToFile);
                                            if (copyed) {
                                                Log.i(TAG, "Uri文件[" + params[0] + "]复制到私有目录完成【成功】，总耗时" + (System.currentTimeMillis() - start) + "毫秒，复制后的位置是：" + copyToPath);
                                                return copyToPath;
                                            } else {
                                                Log.i(TAG, "Uri文件[" + params[0] + "]复制到私有目录完成【失败】!");//复制失败的用户提示在onPostExecuteImpl()中做
                                                return null;
                                            }
                                        } else {
                                            Log.i(TAG, "Uri文件[" + params[0] + "]无需复制，直接进入发送流程！");
                                            return copyToPath;
                                        }
                                    } catch (Exception e) {
                                        Log.w(TAG, e);
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecuteImpl(Object o) {
                                    if (parentActivity != null) {
                                        //复制后的文件位置（成功拷贝文件时，copyToPath将指向正确的文件绝对路径，否则它将是null）
                                        String copyToPath = o instanceof String ? (String) o : null;
                                        if (copyToPath != null) {
                                            onSelectedFile.onResult(copyToPath);
                                        } else {
                                            Log.w(TAG, "文件复制完成，但完成后的copyToPath==null，有可能是复制失败了！");
                                            GeneralKt.simpleToast("Uri文件数据读取失败，发送已被取消！");
                                        }
                                    }
                                }
                            };

                            // Returns at once. The listener runs only after the background copy
                            // finishes, from onPostExecuteImpl.
                            dataLoadingTask.execute(uri);
                        } catch (Exception e) {
                            // Covers failures in creating or starting the task, not errors inside
                            // doInBackground, which that method handles itself.
                            Log.w(TAG, e);
                            GeneralKt.simpleToast(GeneralKt.ss(R.string.text_send_file_error_tip_content));
                        }
                    } else {
                        Log.w(TAG, "【SendFile】要发送的文件[" + uri + "]大小非法，(MAX=" + SEND_FILE_DATA_MAX_LENGTH + "字节)，本地发送没有继续！");
                        // The limit is passed into the message in bytes.
                        GeneralKt.simpleToast(GeneralKt.ss(R.string.text_send_file_size_error_tip_content, SEND_FILE_DATA_MAX_LENGTH));
                    }
                } else {
                    // The provider lookup produced no file info, so no toast is shown, only this
                    // warning.
                    Log.w(TAG, "通过Uri获取到的Uri信息为null，发送没有继续！");
                }
            }
        } else {
            LogUtils.d("【SendFile】requestCode = " + requestCode);
            LogUtils.d("【SendFile】resultCode = " + resultCode);
            LogUtils.d("【SendFile】data = " + data);
        }
    }
}
