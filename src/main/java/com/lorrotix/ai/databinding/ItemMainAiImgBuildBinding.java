/*
 * Exposes the image-build row layout's shaped container and image list as final fields, which a
 * subclass constructor fills after finding them in the inflated tree. The static inflate overloads
 * all resolve to ViewDataBinding.inflateInternal with the item_main_ai_img_build layout id, and
 * the bind overloads wrap a view that is already inflated. The overloads without a component
 * argument pass DataBindingUtil's default component, so the component-taking ones are only needed
 * for a custom component.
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

public abstract class ItemMainAiImgBuildBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout cl;

  @NonNull
  public final RecyclerView rvImg;

  /**
   * Both views are found and cast by the subclass before this runs; being final, they cannot be
   * swapped later.
   */
  protected ItemMainAiImgBuildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout cl, RecyclerView rvImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.rvImg = rvImg;
  }

  @NonNull
  public static ItemMainAiImgBuildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainAiImgBuildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the caller adds the row
    // later.
    return ViewDataBinding.<ItemMainAiImgBuildBinding>inflateInternal(inflater, R.layout.item_main_ai_img_build, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainAiImgBuildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainAiImgBuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root detached and without a container's layout params.
    return ViewDataBinding.<ItemMainAiImgBuildBinding>inflateInternal(inflater, R.layout.item_main_ai_img_build, null, false, component);
  }

  public static ItemMainAiImgBuildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainAiImgBuildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_main_ai_img_build layout.
    return (ItemMainAiImgBuildBinding)bind(component, view, R.layout.item_main_ai_img_build);
  }
}
