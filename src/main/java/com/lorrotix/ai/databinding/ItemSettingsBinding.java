/*
 * Exposes the settings row layout's icon, title text, info text, shaped new-marker text and value
 * text as final fields, which a subclass constructor fills once after finding them in the inflated
 * tree. The static inflate overloads all end in ViewDataBinding.inflateInternal with the
 * item_settings layout id, and the bind overloads wrap a root that is already inflated. The forms
 * without a component argument use DataBindingUtil's default component.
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
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ShapeTextView tvNew;

  @NonNull
  public final TextView tvValue;

  /**
   * Views are passed already found and cast by the subclass, in this parameter order, and the
   * final fields keep them for the binding's lifetime.
   */
  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tv, TextView tvInfo, ShapeTextView tvNew, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tv = tv;
    this.tvInfo = tvInfo;
    this.tvNew = tvNew;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the row detached, with root lending only layout params, as list
    // adapters require.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is unattached and the caller adds it to a container.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }

  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_settings layout.
    return (ItemSettingsBinding)bind(component, view, R.layout.item_settings);
  }
}
