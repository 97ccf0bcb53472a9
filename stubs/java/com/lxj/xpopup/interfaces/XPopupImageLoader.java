// Stand-in for XPopup's XPopupImageLoader: loads an image into a view and gives its file.
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

public interface XPopupImageLoader {
    void loadImage(int position, @NonNull Object uri, @NonNull android.widget.ImageView imageView);
    java.io.File getImageFile(@NonNull android.content.Context context, @NonNull Object uri);
}
