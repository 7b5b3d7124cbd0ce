/*
 * Exposes the views of the dialog_hearing_protection layout (a cancel button, an OK button and a
 * RecyclerView) as final fields. Static factories either inflate that layout or attach to a view
 * already inflated from it, and each one ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_hearing_protection. The Impl subclass finds the views and hands them to the
 * protected constructor, so the fields are set once and never change.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class DialogHearingProtectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RecyclerView recyclerHearingProtection;

  /**
   * Receives views that the subclass has already located by index; _localFieldCount goes straight
   * to ViewDataBinding, and the Impl subclass passes 0 because it observes no fields.
   */
  protected DialogHearingProtectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btOk, RecyclerView recyclerHearingProtection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.recyclerHearingProtection = recyclerHearingProtection;
  }

  @NonNull
  public static DialogHearingProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers without a custom component take the
    // same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHearingProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHearingProtectionBinding>inflateInternal(inflater, R.layout.dialog_hearing_protection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHearingProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHearingProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, so the caller must add it
    // somewhere, such as a dialog's content.
    return ViewDataBinding.<DialogHearingProtectionBinding>inflateInternal(inflater, R.layout.dialog_hearing_protection, null, false, component);
  }

  public static DialogHearingProtectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHearingProtectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of an inflated dialog_hearing_protection layout.
    return (DialogHearingProtectionBinding)bind(component, view, R.layout.dialog_hearing_protection);
  }
}
