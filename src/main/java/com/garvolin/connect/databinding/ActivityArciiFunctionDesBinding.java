/*
 * Declares typed view references for the activity_arcii_function_des layout and the static
 * factories that inflate or attach that layout. Each inflate and bind overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated twin. That
 * twin calls ViewDataBinding.inflateInternal or bind with this layout's resource id. A concrete
 * subclass supplies the views through the protected constructor, and the final fields never change
 * after that.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityArciiFunctionDesBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout shadowFallContact;

  @NonNull
  public final ShadowLayout shadowLostReminder;

  @NonNull
  public final ShadowLayout shadowMotionControl;

  @NonNull
  public final ShadowLayout shadowTencentXW;

  /**
   * A nested binding for the included title layout, not a View; the title's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvFallContact;

  @NonNull
  public final TextView tvSmartLostReminder;

  @NonNull
  public final TextView tvSomatosensoryControl;

  @NonNull
  public final TextView tvTencentXW;

  /**
   * Four ShadowLayout and four TextView parameters sit side by side, so a caller that swaps two of
   * the same type still compiles but wires the wrong views. _localFieldCount goes to the parent to
   * size its table of observed fields.
   */
  protected ActivityArciiFunctionDesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowLayout shadowFallContact, ShadowLayout shadowLostReminder,
      ShadowLayout shadowMotionControl, ShadowLayout shadowTencentXW,
      LayoutTitleSecBinding titleLayout, TextView tvFallContact, TextView tvSmartLostReminder,
      TextView tvSomatosensoryControl, TextView tvTencentXW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowFallContact = shadowFallContact;
    this.shadowLostReminder = shadowLostReminder;
    this.shadowMotionControl = shadowMotionControl;
    this.shadowTencentXW = shadowTencentXW;
    this.titleLayout = titleLayout;
    this.tvFallContact = tvFallContact;
    this.tvSmartLostReminder = tvSmartLostReminder;
    this.tvSomatosensoryControl = tvSomatosensoryControl;
    this.tvTencentXW = tvTencentXW;
  }

  @NonNull
  public static ActivityArciiFunctionDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiFunctionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root carries no parent
    // layout params until it is added to a container.
    return ViewDataBinding.<ActivityArciiFunctionDesBinding>inflateInternal(inflater, R.layout.activity_arcii_function_des, null, false, component);
  }

  @NonNull
  public static ActivityArciiFunctionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiFunctionDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityArciiFunctionDesBinding>inflateInternal(inflater, R.layout.activity_arcii_function_des, root, attachToRoot, component);
  }

  public static ActivityArciiFunctionDesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiFunctionDesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for an already inflated view using this layout's id and narrows it to this
    // type; unlike inflate it carries no @NonNull mark.
    return (ActivityArciiFunctionDesBinding)bind(component, view, R.layout.activity_arcii_function_des);
  }
}
