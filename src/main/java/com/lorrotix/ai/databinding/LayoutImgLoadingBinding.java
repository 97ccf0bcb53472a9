/*
 * Gives typed access to the single cl view of the layout_img_loading layout. It does this either
 * by inflating that layout or by wrapping a view already inflated from it. Every overload ends in
 * inflateInternal or the base bind with the same layout id. Overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout;

public abstract class LayoutImgLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout cl;

  /**
   * Only subclasses call this constructor; it stores cl as passed and hands the local field count
   * straight to the base class.
   */
  protected LayoutImgLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout cl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
  }

  @NonNull
  public static LayoutImgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImgLoadingBinding>inflateInternal(inflater, R.layout.layout_img_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImgLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout's root comes back unattached and its layout_ attributes are
    // not resolved against any container.
    return ViewDataBinding.<LayoutImgLoadingBinding>inflateInternal(inflater, R.layout.layout_img_loading, null, false, component);
  }

  public static LayoutImgLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImgLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImgLoadingBinding)bind(component, view, R.layout.layout_img_loading);
  }
}
