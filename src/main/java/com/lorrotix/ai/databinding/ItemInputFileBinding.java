/*
 * Holds the single ShapeTextView of one input-file row. It also provides the static entry points
 * that produce an ItemInputFileBinding for R.layout.item_input_file. inflate creates a new tree
 * through ViewDataBinding.inflateInternal, and bind wraps an existing one. Both pass the same
 * layout id and fall back to DataBindingUtil.getDefaultComponent() when no component is given. The
 * concrete subclass finds the text view and passes it to the protected constructor.
 */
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

public abstract class ItemInputFileBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tv;

  /**
   * Takes the view the subclass found; _localFieldCount goes straight to the base class.
   */
  protected ItemInputFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static ItemInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before deferring.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent provides layout params, and attachToRoot decides whether the row is added to it
    // at once.
    return ViewDataBinding.<ItemInputFileBinding>inflateInternal(inflater, R.layout.item_input_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller has to place the row.
    return ViewDataBinding.<ItemInputFileBinding>inflateInternal(inflater, R.layout.item_input_file, null, false, component);
  }

  public static ItemInputFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_input_file tree.
    return (ItemInputFileBinding)bind(component, view, R.layout.item_input_file);
  }
}
