/*
 * Typed holder for the date-selection dialog layout: OK and cancel buttons plus three
 * NumberPickerNew views, each held in a final field. The constructor stores the views a subclass
 * has found. The static inflate methods create the layout and its binding together. The bind
 * methods wrap a view that already exists. Overloads without a component use DataBindingUtil's
 * default component, and every route ends in a ViewDataBinding call keyed on
 * R.layout.dialog_date_select.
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
import com.garvolin.connect.view.NumberPickerNew;

public abstract class DialogDateSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final NumberPickerNew npDay;

  @NonNull
  public final NumberPickerNew npMonth;

  @NonNull
  public final NumberPickerNew npYear;

  /**
   * The views come from a subclass that has already located them; this class only stores them.
   */
  protected DialogDateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, NumberPickerNew npDay, NumberPickerNew npMonth,
      NumberPickerNew npYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component fills in the missing argument before the call is delegated to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still sets the new view's layout parameters without
    // adding it.
    return ViewDataBinding.<DialogDateSelectBinding>inflateInternal(inflater, R.layout.dialog_date_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the layout is built on its own, and the caller must add it to a parent.
    return ViewDataBinding.<DialogDateSelectBinding>inflateInternal(inflater, R.layout.dialog_date_select, null, false, component);
  }

  public static DialogDateSelectBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from dialog_date_select yields this binding type; the cast narrows the
    // general return value.
    return (DialogDateSelectBinding)bind(component, view, R.layout.dialog_date_select);
  }
}
