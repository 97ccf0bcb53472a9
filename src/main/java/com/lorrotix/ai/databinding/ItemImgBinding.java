/*
 * Holds one image row's RadiusImageView and download ImageView. It also provides the static entry
 * points that produce an ItemImgBinding for R.layout.item_img. inflate builds a new view tree
 * through ViewDataBinding.inflateInternal, and bind wraps an existing tree. Both pass the same
 * layout id. Overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass finds the views and passes them to the protected constructor in iv, ivDownload order.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.image.RadiusImageView;

public abstract class ItemImgBinding extends ViewDataBinding {
  @NonNull
  public final RadiusImageView iv;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Stores the two views found by the subclass; _localFieldCount goes straight to the base class.
   */
  protected ItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView iv, ImageView ivDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivDownload = ivDownload;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before deferring.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent gives layout params, and attachToRoot decides whether the row is added to it
    // right away.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the row.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_img, null, false, component);
  }

  public static ItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_img tree.
    return (ItemImgBinding)bind(component, view, R.layout.item_img);
  }
}
