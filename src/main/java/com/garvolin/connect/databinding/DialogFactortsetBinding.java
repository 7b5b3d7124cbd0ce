/*
 * Typed holder for the dialog_factortset layout, which exposes only a cancel and an OK button as
 * final fields. The constructor keeps the buttons a subclass supplies. The static inflate methods
 * create the layout and the binding together, and the bind methods wrap an already inflated view.
 * Overloads without a component pass DataBindingUtil's default component on to the ones that take
 * it.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogFactortsetBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * Stores the two buttons passed in by a subclass; the field count goes to ViewDataBinding.
   */
  protected DialogFactortsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
  }

  @NonNull
  public static DialogFactortsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFactortsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: attach when true, otherwise use root only
    // for layout parameters.
    return ViewDataBinding.<DialogFactortsetBinding>inflateInternal(inflater, R.layout.dialog_factortset, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFactortsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFactortsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<DialogFactortsetBinding>inflateInternal(inflater, R.layout.dialog_factortset, null, false, component);
  }

  public static DialogFactortsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFactortsetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_factortset; the cast narrows the general binding.
    return (DialogFactortsetBinding)bind(component, view, R.layout.dialog_factortset);
  }
}
