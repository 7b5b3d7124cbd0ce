/*
 * Exposes the five radio buttons, their radio group, a description text and two buttons of the
 * dialog_auto_off layout as non-null fields, with static factories that inflate the layout or
 * attach to an already inflated view. Factories lacking a component argument forward with
 * DataBindingUtil.getDefaultComponent(); the others call inflateInternal or bind with
 * R.layout.dialog_auto_off. The protected constructor is the only place the final fields are
 * assigned.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogAutoOffBinding extends ViewDataBinding {
  /**
   * The radio buttons are declared in name order (R0, R15, R30, R5, R60), not numeric order, and
   * the constructor argument list follows the same order.
   */
  @NonNull
  public final RadioButton R0Minute;

  @NonNull
  public final RadioButton R15Minute;

  @NonNull
  public final RadioButton R30Minute;

  @NonNull
  public final RadioButton R5Minute;

  @NonNull
  public final RadioButton R60Minute;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioGroup rRadioGroup;

  @NonNull
  public final TextView tvAutoDes;

  protected DialogAutoOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton R0Minute, RadioButton R15Minute, RadioButton R30Minute, RadioButton R5Minute,
      RadioButton R60Minute, Button btCancel, Button btOk, RadioGroup rRadioGroup,
      TextView tvAutoDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.R0Minute = R0Minute;
    this.R15Minute = R15Minute;
    this.R30Minute = R30Minute;
    this.R5Minute = R5Minute;
    this.R60Minute = R60Minute;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rRadioGroup = rRadioGroup;
    this.tvAutoDes = tvAutoDes;
  }

  @NonNull
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the view detached; root only provides layout parameters.
    return ViewDataBinding.<DialogAutoOffBinding>inflateInternal(inflater, R.layout.dialog_auto_off, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back without parent layout parameters.
    return ViewDataBinding.<DialogAutoOffBinding>inflateInternal(inflater, R.layout.dialog_auto_off, null, false, component);
  }

  public static DialogAutoOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for view; the result is cast to this type.
    return (DialogAutoOffBinding)bind(component, view, R.layout.dialog_auto_off);
  }
}
