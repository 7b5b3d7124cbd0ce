/*
 * Typed holder for the device-rename dialog: a text field for the name and cancel and OK buttons,
 * each in a final field. The constructor stores the views handed in by a subclass. The static
 * inflate methods build the layout and its binding at once, while bind wraps a view that already
 * exists. The overloads without a component supply DataBindingUtil's default component, and all of
 * them target R.layout.dialog_device_rename.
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

public abstract class DialogDeviceRenameBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etDeviceName;

  /**
   * Receives views already found by the subclass and stores each one unchanged.
   */
  protected DialogDeviceRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, EditText etDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etDeviceName = etDeviceName;
  }

  @NonNull
  public static DialogDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true places the new layout inside root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogDeviceRenameBinding>inflateInternal(inflater, R.layout.dialog_device_rename, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent; the caller decides where to place the root view.
    return ViewDataBinding.<DialogDeviceRenameBinding>inflateInternal(inflater, R.layout.dialog_device_rename, null, false, component);
  }

  public static DialogDeviceRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceRenameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_device_rename for the cast to this binding type to make
    // sense.
    return (DialogDeviceRenameBinding)bind(component, view, R.layout.dialog_device_rename);
  }
}
