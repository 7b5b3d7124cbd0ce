/*
 * Typed holder for the views of the date-of-birth dialog layout: two buttons and three WheelPicker
 * views, each held in a final field set once by the constructor. The static inflate methods build
 * the layout and its binding in one call. The bind methods attach a binding to a view that has
 * already been inflated. Each overload without a component argument passes DataBindingUtil's
 * default component to the overload that takes one, so every path ends in inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_date_of_birth.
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
import com.garvolin.library.widgets.WheelPicker;

public abstract class DialogDateOfBirthBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final WheelPicker dayWheelView;

  @NonNull
  public final WheelPicker monthWheelView;

  @NonNull
  public final WheelPicker yearWheelView;

  /**
   * Subclasses pass in views already found in the layout; the count of observable local fields
   * goes to ViewDataBinding unchanged.
   */
  protected DialogDateOfBirthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, WheelPicker dayWheelView, WheelPicker monthWheelView,
      WheelPicker yearWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.dayWheelView = dayWheelView;
    this.monthWheelView = monthWheelView;
    this.yearWheelView = yearWheelView;
  }

  @NonNull
  public static DialogDateOfBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new layout is added under root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateOfBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding-class choice both key on R.layout.dialog_date_of_birth, so this method
    // returns a binding for that layout only.
    return ViewDataBinding.<DialogDateOfBirthBinding>inflateInternal(inflater, R.layout.dialog_date_of_birth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateOfBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateOfBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching: the tree is built detached, with no parent layout parameters
    // applied.
    return ViewDataBinding.<DialogDateOfBirthBinding>inflateInternal(inflater, R.layout.dialog_date_of_birth, null, false, component);
  }

  public static DialogDateOfBirthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateOfBirthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_date_of_birth layout. The cast narrows the general
    // result of ViewDataBinding.bind to this type.
    return (DialogDateOfBirthBinding)bind(component, view, R.layout.dialog_date_of_birth);
  }
}
