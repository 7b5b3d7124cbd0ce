/*
 * Holds non-null references to an edit text, a title text view and two buttons from the
 * dialog_custom_edit layout, with static factories that inflate that layout or wrap an already
 * inflated view. Overloads lacking a component forward with DataBindingUtil.getDefaultComponent();
 * the rest call inflateInternal or bind with R.layout.dialog_custom_edit. The protected
 * constructor assigns each final field once.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogCustomEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvDialogTitle;

  protected DialogCustomEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, EditText etContent, TextView tvDialogTitle) {
    // The superclass stores the root and sizes its observed-field table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etContent = etContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return ViewDataBinding.<DialogCustomEditBinding>inflateInternal(inflater, R.layout.dialog_custom_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<DialogCustomEditBinding>inflateInternal(inflater, R.layout.dialog_custom_edit, null, false, component);
  }

  public static DialogCustomEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class the library creates; the result is cast here.
    return (DialogCustomEditBinding)bind(component, view, R.layout.dialog_custom_edit);
  }
}
