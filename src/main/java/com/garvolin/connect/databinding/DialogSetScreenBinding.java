/*
 * Gives typed access to the llPhoto and llSystem LinearLayouts and the tvScreenDialogTitle
 * TextView of the dialog_set_screen layout. Static factories inflate the layout or wrap a view
 * inflated from it. Overloads without a component fetch the default data binding component and
 * defer to the deprecated ones, which give R.layout.dialog_set_screen to ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogSetScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final TextView tvScreenDialogTitle;

  /**
   * llPhoto and llSystem share a type, so an argument swap compiles and silently exchanges the two
   * fields.
   */
  protected DialogSetScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPhoto, LinearLayout llSystem, TextView tvScreenDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhoto = llPhoto;
    this.llSystem = llSystem;
    this.tvScreenDialogTitle = tvScreenDialogTitle;
  }

  @NonNull
  public static DialogSetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false keeps it unattached, with root only supplying
    // layout parameters.
    return ViewDataBinding.<DialogSetScreenBinding>inflateInternal(inflater, R.layout.dialog_set_screen, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSetScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSetScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSetScreenBinding>inflateInternal(inflater, R.layout.dialog_set_screen, null, false, component);
  }

  public static DialogSetScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSetScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from dialog_set_screen; the library finds the binding by that
    // layout id.
    return (DialogSetScreenBinding)bind(component, view, R.layout.dialog_set_screen);
  }
}
