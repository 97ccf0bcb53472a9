/*
 * Exposes the login layout's ten views as public final fields. It also offers static inflate and
 * bind entry points that all go to ViewDataBinding with R.layout.activity_login. A caller either
 * inflates a fresh tree or wraps a tree that is already inflated. In both cases the concrete
 * subclass supplies the views through the protected constructor, so the fields are never
 * reassigned afterwards.
 */
package com.lorrotix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrotix.ai.R;
import com.lorrotix.ai.widget.shape.ShapeEditText;
import com.lorrotix.ai.widget.shape.ShapeTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ShapeEditText etInvitation;

  @NonNull
  public final ShapeEditText etPasscode;

  @NonNull
  public final ShapeEditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEmailLogin;

  @NonNull
  public final ShapeTextView tvLogin;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View v;

  /**
   * Each view is stored as given. Which view lands in which field is decided entirely by the order
   * in which the subclass passes its cast arguments.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ShapeEditText etInvitation, ShapeEditText etPasscode, ShapeEditText etPhone,
      ImageView ivBack, TextView tv, TextView tvEmailLogin, ShapeTextView tvLogin, TextView tvSend,
      View v) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.etInvitation = etInvitation;
    this.etPasscode = etPasscode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tv = tv;
    this.tvEmailLogin = tvEmailLogin;
    this.tvLogin = tvLogin;
    this.tvSend = tvSend;
    this.v = v;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login against root and attaches it only when attachToRoot
    // is true. It returns the binding type registered for that layout id.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so LayoutInflater cannot resolve the root element's layout
    // parameters against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached. The caller must add
    // binding.getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_login instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class by the layout id. The cast holds only when the view really is
    // the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
