/*
 * Holds one row's ConstraintLayout and TextView. It also provides the static methods that produce
 * an ItemImgWHRatioBinding for R.layout.item_img_w_h_ratio. inflate builds a new view tree through
 * ViewDataBinding.inflateInternal, and bind wraps an existing one. Both use the same layout id.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. The concrete subclass
 * finds both views by id and passes them to the protected constructor in cl, tv order.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;

public abstract class ItemImgWHRatioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tv;

  /**
   * The fields are final and set only here, so the binding keeps the same two views for its
   * lifetime.
   */
  protected ItemImgWHRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.tv = tv;
  }

  @NonNull
  public static ItemImgWHRatioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgWHRatioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's parent provides layout params, and attachToRoot decides whether the row is
    // added to it now.
    return ViewDataBinding.<ItemImgWHRatioBinding>inflateInternal(inflater, R.layout.item_img_w_h_ratio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgWHRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the two-argument form, which has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgWHRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new row unattached.
    return ViewDataBinding.<ItemImgWHRatioBinding>inflateInternal(inflater, R.layout.item_img_w_h_ratio, null, false, component);
  }

  public static ItemImgWHRatioBinding bind(@NonNull View view) {
    // Uses the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgWHRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_img_w_h_ratio tree.
    return (ItemImgWHRatioBinding)bind(component, view, R.layout.item_img_w_h_ratio);
  }
}
