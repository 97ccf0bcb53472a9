/*
 * Exposes the five views of the item_main_self_audio layout as public final fields and offers
 * static factories that either inflate that layout or attach to a view already inflated. The plain
 * inflate and bind overloads fetch DataBindingUtil's default component and forward it to the
 * deprecated overloads, which call into ViewDataBinding with R.layout.item_main_self_audio.
 * ItemMainSelfAudioBindingImpl locates the views and passes them into the protected constructor.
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
import com.lorrotix.ai.widget.shape.ShapeConstraintLayout;
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class ItemMainSelfAudioBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout cl;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileName;

  /**
   * Receives views that are already found and cast and only stores them; _localFieldCount tells
   * the base class how many observable fields to track, and ItemMainSelfAudioBindingImpl passes 0.
   */
  protected ItemMainSelfAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout cl, ImageView ivFile, ShapeTextView tv, TextView tvFileInfo,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivFile = ivFile;
    this.tv = tv;
    this.tvFileInfo = tvFileInfo;
    this.tvFileName = tvFileName;
  }

  @NonNull
  public static ItemMainSelfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters for the new root, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_audio, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfAudioBinding>inflateInternal(inflater, R.layout.item_main_self_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainSelfAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached,
    // so the caller must add it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_audio, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfAudioBinding>inflateInternal(inflater, R.layout.item_main_self_audio, null, false, component);
  }

  public static ItemMainSelfAudioBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere; the result is cast to ItemMainSelfAudioBinding, so the view
    // is expected to be the root of item_main_self_audio.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainSelfAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainSelfAudioBinding)bind(component, view, R.layout.item_main_self_audio);
  }
}
