/*
 * Declares the typed handle for the activity_enduro_main layout: one public final field per named
 * view or included layout, each set once by the protected constructor. Static inflate and bind
 * factories produce the concrete binding for R.layout.activity_enduro_main through
 * ViewDataBinding.inflateInternal and bind, and callers then reach views through these fields. The
 * non-deprecated factories fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component explicitly.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.connect.view.SoundModeSeekBar;
import com.garvolin.library.widgets.WheelPicker;

/**
 * Abstract: it holds no binding logic, and a subclass supplies the views through the constructor
 * and implements the binding methods.
 */
public abstract class ActivityEnduroMainBinding extends ViewDataBinding {
  @NonNull
  public final com.garvolin.library.widgets.WheelPicker eqWheelView;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final RelativeLayout llRoot;

  /**
   * Not a view but the binding of an included layout; the music controls are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View preEqView;

  @NonNull
  public final RelativeLayout rlAncLayout;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final NestedScrollView scrollEnduroInfo;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  @NonNull
  public final CustomSwitch switchMode;

  /**
   * Binding of the included title layout rather than a view, in the same way as musicControl.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvAncSign;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * other arguments arrive already cast and are stored unchanged, matched only by position, so a
   * subclass has to pass them in exactly this parameter order.
   */
  protected ActivityEnduroMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, ImageView ivDeviceSelected, ImageView ivDisable,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, RelativeLayout llRoot, LayoutMusicControlBinding musicControl,
      View preEqView, RelativeLayout rlAncLayout, RelativeLayout rlEq, SoundModeSeekBar sbSoundMode,
      NestedScrollView scrollEnduroInfo, ShadowLayout shadowAncLayout, ShadowLayout shadowEqLayout,
      CustomSwitch switchMode, LayoutTitleSecBinding titleLayout, TextView tvAmbSign,
      TextView tvAncSign, TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivDisable = ivDisable;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.rlAncLayout = rlAncLayout;
    this.rlEq = rlEq;
    this.sbSoundMode = sbSoundMode;
    this.scrollEnduroInfo = scrollEnduroInfo;
    this.shadowAncLayout = shadowAncLayout;
    this.shadowEqLayout = shadowEqLayout;
    this.switchMode = switchMode;
    this.titleLayout = titleLayout;
    this.tvAmbSign = tvAmbSign;
    this.tvAncSign = tvAncSign;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  @NonNull
  public static ActivityEnduroMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnduroMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEnduroMainBinding>inflateInternal(inflater, R.layout.activity_enduro_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnduroMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the overload below inflates with a null root and attachToRoot false, so
    // the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnduroMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnduroMainBinding>inflateInternal(inflater, R.layout.activity_enduro_main, null, false, component);
  }

  @NonNull
  public static ActivityEnduroMainBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from activity_enduro_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnduroMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the matching binding; the cast relies on the view
    // coming from activity_enduro_main.
    return (ActivityEnduroMainBinding)bind(component, view, R.layout.activity_enduro_main);
  }
}
