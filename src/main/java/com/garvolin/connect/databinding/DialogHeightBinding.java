/*
 * Exposes the dialog_height layout's cancel button, OK button and WheelPicker as final fields, and
 * offers static factories that inflate that layout or bind to an existing view of it. Every
 * factory reaches ViewDataBinding's inflateInternal or bind with R.layout.dialog_height, and the
 * Impl subclass supplies the views through the protected constructor.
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

public abstract class DialogHeightBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final WheelPicker heightWheelView;

  /**
   * The Impl subclass passes 0 for _localFieldCount because nothing in this layout is observed;
   * the views arrive already cast to their declared types.
   */
  protected DialogHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, WheelPicker heightWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.heightWheelView = heightWheelView;
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this overload and the four-argument one
    // produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHeightBinding>inflateInternal(inflater, R.layout.dialog_height, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<DialogHeightBinding>inflateInternal(inflater, R.layout.dialog_height, null, false, component);
  }

  public static DialogHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated dialog_height layout.
    return (DialogHeightBinding)bind(component, view, R.layout.dialog_height);
  }
}
