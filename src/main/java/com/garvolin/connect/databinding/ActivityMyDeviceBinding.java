/*
 * Declares five typed fields for the activity_my_device layout, among them a RecyclerView and the
 * binding of an included title layout, plus static factories that inflate the layout or bind an
 * existing root. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and all inflate paths reach
 * ViewDataBinding.inflateInternal.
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

public abstract class ActivityMyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlMyDevice;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Binding of the included title layout, not a view; reach its views through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatue;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; all arguments are
   * located before this call.
   */
  protected ActivityMyDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlMyDevice, RecyclerView rvDevice, LayoutTitleSecBinding titleLayout,
      TextView tvName, TextView tvStatue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMyDevice = rlMyDevice;
    this.rvDevice = rvDevice;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
    this.tvStatue = tvStatue;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only gives layout params.
    return ViewDataBinding.<ActivityMyDeviceBinding>inflateInternal(inflater, R.layout.activity_my_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root is detached.
    return ViewDataBinding.<ActivityMyDeviceBinding>inflateInternal(inflater, R.layout.activity_my_device, null, false, component);
  }

  public static ActivityMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_my_device layout; the result is cast to this type.
    return (ActivityMyDeviceBinding)bind(component, view, R.layout.activity_my_device);
  }
}
