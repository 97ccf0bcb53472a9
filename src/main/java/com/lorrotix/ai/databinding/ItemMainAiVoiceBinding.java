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

/**
 * Holds the id'd views of item_main_ai_voice. tv is a ShapeTextView and the rest are platform
 * widgets.
 */
public abstract class ItemMainAiVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvRequestions;

  /**
   * Fields are assigned exactly once, here. A subclass supplies each view already cast to its
   * type.
   */
  protected ItemMainAiVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, ShapeTextView tv, TextView tvRequestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tv = tv;
    this.tvRequestions = tvRequestions;
  }

  /**
   * Fills in the default DataBindingComponent and forwards to the four-argument overload.
   */
  @NonNull
  public static ItemMainAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_ai_voice, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainAiVoiceBinding>inflateInternal(inflater, R.layout.item_main_ai_voice, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false. The caller must add the returned root to a
   * parent itself.
   */
  @NonNull
  public static ItemMainAiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_main_ai_voice, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemMainAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainAiVoiceBinding>inflateInternal(inflater, R.layout.item_main_ai_voice, null, false, component);
  }

  /**
   * For a view already inflated from item_main_ai_voice. It uses the default component, like the
   * inflate overloads.
   */
  public static ItemMainAiVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemMainAiVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainAiVoiceBinding)bind(component, view, R.layout.item_main_ai_voice);
  }
}
