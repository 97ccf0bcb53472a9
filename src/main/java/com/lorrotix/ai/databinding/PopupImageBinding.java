/*
 * Provides typed handles for the popup_image layout's back and edit ImageViews and its title
 * TextView. Callers get an instance by inflating R.layout.popup_image, with or without a parent,
 * or by binding an existing root. Every overload reaches inflateInternal or the base bind, and the
 * component defaults to DataBindingUtil.getDefaultComponent().
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;

public abstract class PopupImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in field-name order (ivBack, ivEdit, tvTitle), and the subclass must keep
   * that order when it passes the views it found.
   */
  protected PopupImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is also added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<PopupImageBinding>inflateInternal(inflater, R.layout.popup_image, root, attachToRoot, component);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupImageBinding>inflateInternal(inflater, R.layout.popup_image, null, false, component);
  }

  public static PopupImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupImageBinding)bind(component, view, R.layout.popup_image);
  }
}
