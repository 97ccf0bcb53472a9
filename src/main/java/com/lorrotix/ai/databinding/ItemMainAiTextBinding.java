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
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotix.ai.R;

/**
 * Holds the views of item_main_ai_text that carry ids. Each field is final and is set once, by the
 * constructor.
 */
public abstract class ItemMainAiTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RecyclerView markdownRv;

  @NonNull
  public final TextView tvRequestions;

  /**
   * _localFieldCount is the number of observable fields this binding watches. The Impl passes 0.
   */
  protected ItemMainAiTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, RecyclerView markdownRv, TextView tvRequestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.markdownRv = markdownRv;
    this.tvRequestions = tvRequestions;
  }

  /**
   * Uses the app-wide default DataBindingComponent. With attachToRoot true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static ItemMainAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_ai_text, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainAiTextBinding>inflateInternal(inflater, R.layout.item_main_ai_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so root layout parameters are not resolved
   * against a parent.
   */
  @NonNull
  public static ItemMainAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_ai_text, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainAiTextBinding>inflateInternal(inflater, R.layout.item_main_ai_text, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemMainAiTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainAiTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainAiTextBinding)bind(component, view, R.layout.item_main_ai_text);
  }
}
