/*
 * Wraps the dialog_sedentary layout, exposing its single OK button as a final field. Static
 * factories inflate R.layout.dialog_sedentary or bind to an existing root through ViewDataBinding,
 * and the Impl subclass supplies the button through the protected constructor.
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

public abstract class DialogSedentaryBinding extends ViewDataBinding {
  @NonNull
  public final Button btOk;

  /**
   * With only one view, the Impl subclass passes bindings[1] here and 0 for _localFieldCount,
   * since nothing is observed.
   */
  protected DialogSedentaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
  }

  @NonNull
  public static DialogSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, matching the result of the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSedentaryBinding>inflateInternal(inflater, R.layout.dialog_sedentary, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root because no parent is given; the caller must add it, for example,
    // to a dialog.
    return ViewDataBinding.<DialogSedentaryBinding>inflateInternal(inflater, R.layout.dialog_sedentary, null, false, component);
  }

  public static DialogSedentaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSedentaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The argument should be the root view of an inflated dialog_sedentary layout.
    return (DialogSedentaryBinding)bind(component, view, R.layout.dialog_sedentary);
  }
}
