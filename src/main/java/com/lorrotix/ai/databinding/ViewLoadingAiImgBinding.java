/*
 * Typed access to the two ImageViews, iv1 and iv2, of the view_loading_ai_img layout. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal, with or without a parent, and
 * bind wraps an already inflated tree. Every overload that takes no component passes
 * DataBindingUtil.getDefaultComponent. The fields are final and set by
 * ViewLoadingAiImgBindingImpl's constructor, so they never change after creation.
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

public abstract class ViewLoadingAiImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  protected ViewLoadingAiImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
  }

  @NonNull
  public static ViewLoadingAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root at once; false only uses root to build the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingAiImgBinding>inflateInternal(inflater, R.layout.view_loading_ai_img, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoadingAiImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingAiImgBinding>inflateInternal(inflater, R.layout.view_loading_ai_img, null, false, component);
  }

  public static ViewLoadingAiImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingAiImgBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_loading_ai_img tree for this cast to hold.
    return (ViewLoadingAiImgBinding)bind(component, view, R.layout.view_loading_ai_img);
  }
}
