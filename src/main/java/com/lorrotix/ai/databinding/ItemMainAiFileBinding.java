/*
 * Exposes the file row layout's copy icon, shaped text view and second text view as final fields,
 * which a subclass fills once after finding them in the inflated tree. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with the item_main_ai_file layout id, while the bind
 * overloads wrap a root that is already inflated. The variants without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class ItemMainAiFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ShapeTextView tv;

  @NonNull
  public final TextView tvRequestions;

  /**
   * The subclass passes views it has already looked up, and they never change afterwards.
   */
  protected ItemMainAiFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, ShapeTextView tv, TextView tvRequestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tv = tv;
    this.tvRequestions = tvRequestions;
  }

  @NonNull
  public static ItemMainAiFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainAiFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row stays detached, as
    // list adapters need.
    return ViewDataBinding.<ItemMainAiFileBinding>inflateInternal(inflater, R.layout.item_main_ai_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainAiFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainAiFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params from a container, and the caller attaches the view
    // itself.
    return ViewDataBinding.<ItemMainAiFileBinding>inflateInternal(inflater, R.layout.item_main_ai_file, null, false, component);
  }

  public static ItemMainAiFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainAiFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_main_ai_file layout.
    return (ItemMainAiFileBinding)bind(component, view, R.layout.item_main_ai_file);
  }
}
