/*
 * Declares typed handles for the views of the activity_heart_rate_setting layout, including a
 * CustomSwitch and an included title binding, plus static ways to inflate or attach it. The
 * protected constructor sets every final field once from values a subclass supplies. All inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, and the short forms supply
 * the default component and, at the shortest, a null parent that is not attached. The bind
 * overloads wrap an existing view instead of inflating one.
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

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityHeartRateSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHeartRateMonitor;

  @NonNull
  public final RelativeLayout rlHighHeartRate;

  @NonNull
  public final RelativeLayout rlLowHeartRate;

  @NonNull
  public final RelativeLayout rlSetTime;

  @NonNull
  public final ShadowLayout shadowHeartRateLayout;

  @NonNull
  public final ShadowLayout shadowTimeLayout;

  @NonNull
  public final CustomSwitch switchHeartRateMonitor;

  /**
   * Holds the included title's own binding, not a plain view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvHeartRateMonitor;

  @NonNull
  public final TextView tvHighHeartRateValue;

  @NonNull
  public final TextView tvLowHeartRateValue;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments must arrive in this field-name order; the four RelativeLayouts and four TextViews
   * each share a type, so a swapped pair would still compile.
   */
  protected ActivityHeartRateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlHeartRateMonitor, RelativeLayout rlHighHeartRate,
      RelativeLayout rlLowHeartRate, RelativeLayout rlSetTime, ShadowLayout shadowHeartRateLayout,
      ShadowLayout shadowTimeLayout, CustomSwitch switchHeartRateMonitor,
      LayoutTitleSecBinding titleLayout, TextView tvHeartRateMonitor, TextView tvHighHeartRateValue,
      TextView tvLowHeartRateValue, TextView tvTime) {
    // _localFieldCount sizes the parent's table of observed fields and must be set up before the
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeartRateMonitor = rlHeartRateMonitor;
    this.rlHighHeartRate = rlHighHeartRate;
    this.rlLowHeartRate = rlLowHeartRate;
    this.rlSetTime = rlSetTime;
    this.shadowHeartRateLayout = shadowHeartRateLayout;
    this.shadowTimeLayout = shadowTimeLayout;
    this.switchHeartRateMonitor = switchHeartRateMonitor;
    this.titleLayout = titleLayout;
    this.tvHeartRateMonitor = tvHeartRateMonitor;
    this.tvHighHeartRateValue = tvHighHeartRateValue;
    this.tvLowHeartRateValue = tvLowHeartRateValue;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding machinery and returns the binding created for
    // it.
    return ViewDataBinding.<ActivityHeartRateSettingBinding>inflateInternal(inflater, R.layout.activity_heart_rate_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is attached to no parent.
    return ViewDataBinding.<ActivityHeartRateSettingBinding>inflateInternal(inflater, R.layout.activity_heart_rate_setting, null, false, component);
  }

  public static ActivityHeartRateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Obtains the binding for view under this layout id and casts it to this type.
    return (ActivityHeartRateSettingBinding)bind(component, view, R.layout.activity_heart_rate_setting);
  }
}
