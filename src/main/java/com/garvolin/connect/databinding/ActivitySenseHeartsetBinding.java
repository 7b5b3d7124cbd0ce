/*
 * Gives typed access to thirteen members of activity_sense_heartset: four RelativeLayouts, four
 * ShadowLayouts, four TextViews and the included title binding. All of them are set once in the
 * constructor a subclass calls. The static inflate and bind overloads route to the ViewDataBinding
 * helpers with R.layout.activity_sense_heartset. When no component is given, they use the default
 * binding component.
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

public abstract class ActivitySenseHeartsetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHeartRemark;

  @NonNull
  public final RelativeLayout rlHighHeartSet;

  @NonNull
  public final RelativeLayout rlHighTemSetTime;

  @NonNull
  public final RelativeLayout rlLowHeartSet;

  @NonNull
  public final ShadowLayout shadowHeartHighLayout;

  @NonNull
  public final ShadowLayout shadowHeartLowLayout;

  @NonNull
  public final ShadowLayout shadowHeartRemark;

  @NonNull
  public final ShadowLayout shadowTempTimeLayout;

  /**
   * This is the included title layout's binding, not a view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvHighHeartLimit;

  @NonNull
  public final TextView tvHighTemTime;

  @NonNull
  public final TextView tvLowHeartLimit;

  @NonNull
  public final TextView tvTempRemark;

  /**
   * Parameters follow the fields in alphabetical order, not layout order. Several share a type, so
   * passing two views in swapped positions would still compile but bind the wrong views.
   */
  protected ActivitySenseHeartsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlHeartRemark, RelativeLayout rlHighHeartSet, RelativeLayout rlHighTemSetTime,
      RelativeLayout rlLowHeartSet, ShadowLayout shadowHeartHighLayout,
      ShadowLayout shadowHeartLowLayout, ShadowLayout shadowHeartRemark,
      ShadowLayout shadowTempTimeLayout, LayoutTitleSecBinding titleLayout,
      TextView tvHighHeartLimit, TextView tvHighTemTime, TextView tvLowHeartLimit,
      TextView tvTempRemark) {
    // _localFieldCount is the count of observed local fields; ActivitySenseHeartsetBindingImpl
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeartRemark = rlHeartRemark;
    this.rlHighHeartSet = rlHighHeartSet;
    this.rlHighTemSetTime = rlHighTemSetTime;
    this.rlLowHeartSet = rlLowHeartSet;
    this.shadowHeartHighLayout = shadowHeartHighLayout;
    this.shadowHeartLowLayout = shadowHeartLowLayout;
    this.shadowHeartRemark = shadowHeartRemark;
    this.shadowTempTimeLayout = shadowTempTimeLayout;
    this.titleLayout = titleLayout;
    this.tvHighHeartLimit = tvHighHeartLimit;
    this.tvHighTemTime = tvHighTemTime;
    this.tvLowHeartLimit = tvLowHeartLimit;
    this.tvTempRemark = tvTempRemark;
  }

  @NonNull
  public static ActivitySenseHeartsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySenseHeartsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ActivitySenseHeartsetBinding>inflateInternal(inflater, R.layout.activity_sense_heartset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySenseHeartsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySenseHeartsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout without attaching it or applying parent layout
    // params.
    return ViewDataBinding.<ActivitySenseHeartsetBinding>inflateInternal(inflater, R.layout.activity_sense_heartset, null, false, component);
  }

  public static ActivitySenseHeartsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySenseHeartsetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which should be the root of activity_sense_heartset for the
    // cast to hold.
    return (ActivitySenseHeartsetBinding)bind(component, view, R.layout.activity_sense_heartset);
  }
}
