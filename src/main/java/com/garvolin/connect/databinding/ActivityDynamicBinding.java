/*
 * Declares typed, non-null handles for the activity_dynamic layout's recycler list, two selectable
 * rows, a location text and the included title binding. The concrete subclass fills the final
 * fields through the protected constructor. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout's id. The short forms supply
 * DataBindingUtil's default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityDynamicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerDynamic;

  @NonNull
  public final RelativeLayout rlSelectLocation;

  @NonNull
  public final RelativeLayout rlSelectType;

  /**
   * Binding of the included title layout rather than a view, so the title's views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvLocationValue;

  /**
   * The subclass passes 1 as _localFieldCount, for the title binding. The remaining arguments land
   * in the fields of the same names.
   */
  protected ActivityDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerDynamic, RelativeLayout rlSelectLocation, RelativeLayout rlSelectType,
      LayoutTitleSecBinding titleLayout, TextView tvLocationValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerDynamic = recyclerDynamic;
    this.rlSelectLocation = rlSelectLocation;
    this.rlSelectType = rlSelectType;
    this.titleLayout = titleLayout;
    this.tvLocationValue = tvLocationValue;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding class that ViewDataBinding associates with activity_dynamic.
    return ViewDataBinding.<ActivityDynamicBinding>inflateInternal(inflater, R.layout.activity_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicBinding>inflateInternal(inflater, R.layout.activity_dynamic, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_dynamic rather than inflating a new one.
   */
  public static ActivityDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_dynamic.
    return (ActivityDynamicBinding)bind(component, view, R.layout.activity_dynamic);
  }
}
