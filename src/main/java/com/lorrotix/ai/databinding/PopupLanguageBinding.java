/*
 * Exposes the cl container and the rv RecyclerView of the popup_language layout. Instances come
 * from inflating R.layout.popup_language, attached or detached, or from binding an existing root.
 * All overloads route to inflateInternal or the base bind. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout;

public abstract class PopupLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout cl;

  /**
   * Only the view reference is held; nothing here sets an adapter or a layout manager on rv.
   */
  @NonNull
  public final RecyclerView rv;

  protected PopupLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout cl, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.rv = rv;
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupLanguageBinding>inflateInternal(inflater, R.layout.popup_language, root, attachToRoot, component);
  }

  @NonNull
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached, so the caller must add it to a container or window before it
    // can be shown.
    return ViewDataBinding.<PopupLanguageBinding>inflateInternal(inflater, R.layout.popup_language, null, false, component);
  }

  public static PopupLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupLanguageBinding)bind(component, view, R.layout.popup_language);
  }
}
