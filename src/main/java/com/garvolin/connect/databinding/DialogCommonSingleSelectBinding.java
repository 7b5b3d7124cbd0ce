/*
 * Holds non-null references to the title text, the WheelPicker and the two buttons of the
 * dialog_common_single_select layout, along with static factories that inflate it or attach to an
 * inflated view. Calls without a component forward with DataBindingUtil.getDefaultComponent(); the
 * component-taking overloads call inflateInternal or bind with the layout id. Only the protected
 * constructor assigns the fields.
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

public abstract class DialogCommonSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * Its type comes from com.garvolin.library.widgets, so the layout must use that class for this
   * view or the implementation's cast fails.
   */
  @NonNull
  public final WheelPicker commonWheelView;

  @NonNull
  public final TextView tvDialogTitle;

  protected DialogCommonSingleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btOk, WheelPicker commonWheelView,
      TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.commonWheelView = commonWheelView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<DialogCommonSingleSelectBinding>inflateInternal(inflater, R.layout.dialog_common_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller places the returned root view.
    return ViewDataBinding.<DialogCommonSingleSelectBinding>inflateInternal(inflater, R.layout.dialog_common_single_select, null, false, component);
  }

  public static DialogCommonSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonSingleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this abstract type.
    return (DialogCommonSingleSelectBinding)bind(component, view, R.layout.dialog_common_single_select);
  }
}
