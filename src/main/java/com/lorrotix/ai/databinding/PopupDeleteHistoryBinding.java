/*
 * Holds the tv ShapeTextView of the popup_delete_history layout. A caller obtains it by inflating
 * into a parent, inflating standalone, or binding a view already inflated from that layout. Each
 * path ends in inflateInternal or the base bind with R.layout.popup_delete_history. When no
 * component is given, it defaults to DataBindingUtil.getDefaultComponent().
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

public abstract class PopupDeleteHistoryBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, from the view the subclass found under R.id.tv.
   */
  @NonNull
  public final ShapeTextView tv;

  protected PopupDeleteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static PopupDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupDeleteHistoryBinding>inflateInternal(inflater, R.layout.popup_delete_history, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must place.
    return ViewDataBinding.<PopupDeleteHistoryBinding>inflateInternal(inflater, R.layout.popup_delete_history, null, false, component);
  }

  public static PopupDeleteHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDeleteHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupDeleteHistoryBinding)bind(component, view, R.layout.popup_delete_history);
  }
}
