/*
 * Exposes the six views of the item_main_self_file layout as public final fields: cl, iv, ivFile,
 * tv, tvFileInfo and tvFileName. Its static factories either inflate that layout or attach to a
 * view already inflated. The plain overloads supply DataBindingUtil's default component and
 * delegate to deprecated overloads, which pass R.layout.item_main_self_file to ViewDataBinding.
 * The protected constructor only stores views that a subclass has already located and cast.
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
import com.lorrotix.ai.widget.image.RadiusImageView;
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout;
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class ItemMainSelfFileBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout cl;

  @NonNull
  public final RadiusImageView iv;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  /**
   * Parameter order matches the field declarations, so a subclass must pass the six views in that
   * order rather than in the order its id table assigns slots.
   */
  protected ItemMainSelfFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout cl, RadiusImageView iv, ImageView ivFile, ShapeTextView tv,
      TextView tvFileInfo, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.iv = iv;
    this.ivFile = ivFile;
    this.tv = tv;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static ItemMainSelfFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the new root, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_file, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfFileBinding>inflateInternal(inflater, R.layout.item_main_self_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainSelfFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root into a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_file, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfFileBinding>inflateInternal(inflater, R.layout.item_main_self_file, null, false, component);
  }

  public static ItemMainSelfFileBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainSelfFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ItemMainSelfFileBinding, so the view is expected to be the root of
    // item_main_self_file.
    return (ItemMainSelfFileBinding)bind(component, view, R.layout.item_main_self_file);
  }
}
