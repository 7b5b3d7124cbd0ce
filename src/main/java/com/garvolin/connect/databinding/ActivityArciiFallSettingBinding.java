/*
 * Holds typed references to seven members of the activity_arcii_fall_setting layout, six views
 * plus the title include's nested binding, and offers static factories that inflate or bind that
 * layout. Every inflate overload ends in inflateInternal with
 * R.layout.activity_arcii_fall_setting, using DataBindingUtil's default component when none is
 * passed, and the protected constructor stores what a subclass supplies in final fields.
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
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityArciiFallSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llFallDownMonitor;

  @NonNull
  public final View preViewFall;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final ShadowLayout shadowFallSetting;

  @NonNull
  public final CustomSwitch switchFallMonitor;

  /**
   * Nested binding for the title include; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvWarmTipsFallSetting;

  /**
   * Parameters follow the fields in name order; a subclass's casts must keep that order.
   */
  protected ActivityArciiFallSettingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RelativeLayout llFallDownMonitor, View preViewFall,
      RecyclerView recyclerContacts, ShadowLayout shadowFallSetting,
      CustomSwitch switchFallMonitor, LayoutTitleSecBinding titleLayout,
      TextView tvWarmTipsFallSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFallDownMonitor = llFallDownMonitor;
    this.preViewFall = preViewFall;
    this.recyclerContacts = recyclerContacts;
    this.shadowFallSetting = shadowFallSetting;
    this.switchFallMonitor = switchFallMonitor;
    this.titleLayout = titleLayout;
    this.tvWarmTipsFallSetting = tvWarmTipsFallSetting;
  }

  /**
   * With attachToRoot false, root only gives layout parameters and the views are not added to it.
   */
  @NonNull
  public static ActivityArciiFallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiFallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_arcii_fall_setting through inflateInternal and returns the result
    // as this type.
    return ViewDataBinding.<ActivityArciiFallSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_fall_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiFallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToRoot false leave the new views detached.
   */
  @NonNull
  @Deprecated
  public static ActivityArciiFallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiFallSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_fall_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static ActivityArciiFallSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiFallSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding.bind produces; the result is cast to
    // this type.
    return (ActivityArciiFallSettingBinding)bind(component, view, R.layout.activity_arcii_fall_setting);
  }
}
