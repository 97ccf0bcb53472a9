/*
 * Exposes the self-voice row layout's voice icon and shaped text view as final fields, which a
 * subclass constructor fills after finding them in the inflated tree. The static inflate overloads
 * all reach ViewDataBinding.inflateInternal with the item_main_self_voice layout id, and the bind
 * overloads wrap a root that is already inflated. Forms without a component argument pass
 * DataBindingUtil's default component.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class ItemMainSelfVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ShapeTextView tv;

  /**
   * Both views arrive already found and cast by the subclass and stay fixed afterwards.
   */
  protected ItemMainSelfVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVoice, ShapeTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoice = ivVoice;
    this.tv = tv;
  }

  @NonNull
  public static ItemMainSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row is not added to root, which only lends layout params.
    return ViewDataBinding.<ItemMainSelfVoiceBinding>inflateInternal(inflater, R.layout.item_main_self_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent yields a detached root that the caller must attach.
    return ViewDataBinding.<ItemMainSelfVoiceBinding>inflateInternal(inflater, R.layout.item_main_self_voice, null, false, component);
  }

  public static ItemMainSelfVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainSelfVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_main_self_voice layout.
    return (ItemMainSelfVoiceBinding)bind(component, view, R.layout.item_main_self_voice);
  }
}
