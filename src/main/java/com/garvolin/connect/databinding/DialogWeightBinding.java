/*
 * Gives typed access to the weight dialog's two buttons, its title TextView and its WheelPicker.
 * Static factories either inflate the dialog_weight layout or attach to a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated overloads, which do the work through inflateInternal or bind.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.library.widgets.WheelPicker;

public abstract class DialogWeightBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final WheelPicker weightWheelView;

  /**
   * The views arrive already found and cast by the subclass, and this constructor only stores them
   * in final fields.
   */
  protected DialogWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, TextView tvDialogTitle, WheelPicker weightWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.tvDialogTitle = tvDialogTitle;
    this.weightWheelView = weightWheelView;
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWeightBinding>inflateInternal(inflater, R.layout.dialog_weight, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters until it is added to a
    // parent.
    return ViewDataBinding.<DialogWeightBinding>inflateInternal(inflater, R.layout.dialog_weight, null, false, component);
  }

  public static DialogWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_weight layout, since the lookup is keyed on
    // R.layout.dialog_weight.
    return (DialogWeightBinding)bind(component, view, R.layout.dialog_weight);
  }
}
