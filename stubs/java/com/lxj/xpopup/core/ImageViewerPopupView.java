// Stand-in for XPopup's ImageViewerPopupView: full-screen pages of images with a save button and an n/m indicator.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected List<Object> urls = new ArrayList<>();
    protected int realPosition;
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private OnImageViewerLongPressListener longPressListener;
    private final ViewPager pager;
    private final TextView indicator;
    private final TextView save;

    // The views are built here, so the save button and indicator can be found before show().
    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                realPosition = position;
                updateIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setId(R.id.tv_pager_indicator);
        indicator.setTextColor(Color.WHITE);
        LayoutParams indicatorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLp.bottomMargin = margin;
        addView(indicator, indicatorLp);
        save = new TextView(context);
        save.setId(R.id.tv_save);
        save.setText("Save");
        save.setTextColor(Color.WHITE);
        save.setOnClickListener(v -> save());
        LayoutParams saveLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        saveLp.rightMargin = margin;
        saveLp.bottomMargin = margin;
        addView(save, saveLp);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        // Only the position is kept; XPopup also uses srcView to animate the image out of it and
        // back into it.
        realPosition = position;
        return this;
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        urls = new ArrayList<>();
        urls.add(url);
        realPosition = 0;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        save.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public ImageViewerPopupView setBgColor(int color) {
        pager.setBackgroundColor(color);
        return this;
    }

    // Pages never wrap around here, and no placeholder is drawn (there is no fly-in animation):
    // these options are accepted as they are.
    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean isShow) {
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        return this;
    }

    protected void save() {
        // Saves without asking for storage permission first, unlike XPopup, which requests it
        // before saving.
        XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(realPosition));
    }

    private void updateIndicator() {
        indicator.setText((realPosition + 1) + "/" + urls.size());
        indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
    }

    @Override
    public BasePopupView show() {
        if (!isShow()) {
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // A plain ImageView, so pages cannot be zoomed, unlike XPopup's viewer, which
                    // uses zoomable photo views.
                    ImageView image = new ImageView(getContext());
                    imageLoader.loadImage(position, urls.get(position), image);
                    image.setOnClickListener(v -> dismiss());
                    image.setOnLongClickListener(v -> {
                        if (longPressListener == null) return false;
                        longPressListener.onLongPressed(ImageViewerPopupView.this, position);
                        return true;
                    });
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(realPosition, false);
            updateIndicator();
        }
        return super.show();
    }

    // A layout of a subclass lies over the pages and fills the screen.
    @Override
    protected void placeContent(LayoutParams lp) {
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
    }
}
