/*
 * Typed access to the views of the popup_remove_account layout: the cancel and confirm
 * ShapeTextViews, held in final fields. The inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. Each overload
 * without a component passes DataBindingUtil's default one. PopupRemoveAccountBindingImpl fills
 * the fields, so both are set once any of these factories returns.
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
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class PopupRemoveAccountBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  /**
   * Only the subclass calls this, passing the views it found and 0 for _localFieldCount, as the
   * layout watches no observable fields.
   */
  protected PopupRemoveAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvCancel, ShapeTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupRemoveAccountBinding>inflateInternal(inflater, R.layout.popup_remove_account, root, attachToRoot, component);
  }

  @NonNull
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree stays detached and the caller adds it to
    // a window or popup itself.
    return ViewDataBinding.<PopupRemoveAccountBinding>inflateInternal(inflater, R.layout.popup_remove_account, null, false, component);
  }

  public static PopupRemoveAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupRemoveAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a popup_remove_account tree.
    return (PopupRemoveAccountBinding)bind(component, view, R.layout.popup_remove_account);
  }
}
