/*
 * Gives typed access to the views of the system permissions layout: a recycler list and an
 * included title section, which brings its own nested binding. Every static inflate overload ends
 * in the library's inflateInternal with this layout's resource id, and every bind overload ends in
 * the library's lookup for an already inflated view; each casts the result to this type. A
 * subclass fills the two final view fields once, in its constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivitySystemPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerPermissions;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Both views arrive already located by the subclass; the local field count goes to the base
   * class, which sizes its observer slots from it.
   */
  protected ActivitySystemPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerPermissions, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPermissions = recyclerPermissions;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that inflates; root and attachToRoot pass straight through, so a null root
    // gives a detached view tree.
    return ViewDataBinding.<ActivitySystemPermissionsBinding>inflateInternal(inflater, R.layout.activity_system_permissions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemPermissionsBinding>inflateInternal(inflater, R.layout.activity_system_permissions, null, false, component);
  }

  public static ActivitySystemPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast narrows it to
    // this type.
    return (ActivitySystemPermissionsBinding)bind(component, view, R.layout.activity_system_permissions);
  }
}
