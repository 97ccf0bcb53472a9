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

/**
 * Only tv carries an id in item_main_self_build_ai_img, so it is the sole view field.
 */
public abstract class ItemMainSelfBuildAiImgBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tv;

  /**
   * _localFieldCount is passed through to ViewDataBinding. The Impl passes 0 because nothing is
   * observed.
   */
  protected ItemMainSelfBuildAiImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  /**
   * This overload fills in the default DataBindingComponent.
   */
  @NonNull
  public static ItemMainSelfBuildAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_build_ai_img, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfBuildAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfBuildAiImgBinding>inflateInternal(inflater, R.layout.item_main_self_build_ai_img, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and without attaching. The caller adds the returned root to a
   * container.
   */
  @NonNull
  public static ItemMainSelfBuildAiImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_self_build_ai_img, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainSelfBuildAiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainSelfBuildAiImgBinding>inflateInternal(inflater, R.layout.item_main_self_build_ai_img, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating one. The result is cast to this
   * type.
   */
  public static ItemMainSelfBuildAiImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainSelfBuildAiImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainSelfBuildAiImgBinding)bind(component, view, R.layout.item_main_self_build_ai_img);
  }
}
