/*
 * Holds non-null references to the two text inputs and two buttons of the dialog_add_contact
 * layout, and offers static factories that return them. The inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the overloads that call inflateInternal with
 * the layout id, while bind wraps a view inflated elsewhere. A subclass fills the fields through
 * the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogAddContactBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  protected DialogAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, EditText etContactName, EditText etContactPhone) {
    // The field count sizes the superclass's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<DialogAddContactBinding>inflateInternal(inflater, R.layout.dialog_add_contact, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddContactBinding>inflateInternal(inflater, R.layout.dialog_add_contact, null, false, component);
  }

  public static DialogAddContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view; the result is then cast to
    // this type.
    return (DialogAddContactBinding)bind(component, view, R.layout.dialog_add_contact);
  }
}
