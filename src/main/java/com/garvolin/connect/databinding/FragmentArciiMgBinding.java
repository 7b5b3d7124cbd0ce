/*
 * Declares the typed view fields for the fragment_arcii_mg layout and the static factories that
 * inflate or bind it. Each factory hands off to ViewDataBinding, which picks the concrete binding
 * for the layout id. That binding fills these final fields once through the protected constructor.
 * The fields titleLayout and musicControl hold bindings of included layouts rather than views.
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
import com.garvolin.library.widgets.WheelPicker;

public abstract class FragmentArciiMgBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivMotionControl;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  /**
   * Held as a RelativeLayout, as is llBatteryRight, so the matching casts in the subclass
   * constructor must agree with the view types in the layout.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llEqLayout;

  /**
   * The root of the layout, which the subclass fills from slot 0 of its binding array.
   */
  @NonNull
  public final RelativeLayout llRoot;

  /**
   * The binding of an included layout rather than a view; it is rebound together with this
   * binding.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlMotionControl;

  @NonNull
  public final NestedScrollView scrollArcIIInfo;

  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvMotionControl;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * The parameter order is fixed by the subclass call, which passes array slots in exactly this
   * order. _localFieldCount is the number of observed fields, and the subclass passes 2.
   */
  protected FragmentArciiMgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, ImageView ivDeviceSelected, ImageView ivMotionControl,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, LinearLayout llEqLayout, RelativeLayout llRoot,
      LayoutMusicControlBinding musicControl, View preEqView, RelativeLayout rlEq,
      RelativeLayout rlMotionControl, NestedScrollView scrollArcIIInfo,
      ShadowLayout shadowBatteryLayout, LayoutTitleSecBinding titleLayout,
      TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
      TextView tvMotionControl, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivMotionControl = ivMotionControl;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llEqLayout = llEqLayout;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.rlEq = rlEq;
    this.rlMotionControl = rlMotionControl;
    this.scrollArcIIInfo = scrollArcIIInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvMotionControl = tvMotionControl;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  @NonNull
  public static FragmentArciiMgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArciiMgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. The cast is needed because
    // inflateInternal returns the general binding type chosen for this layout id.
    return (FragmentArciiMgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcii_mg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArciiMgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArciiMgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached view tree wrapped in its
    // binding.
    return (FragmentArciiMgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcii_mg, null, false, component);
  }

  public static FragmentArciiMgBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_arcii_mg instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArciiMgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build around the given view.
    return (FragmentArciiMgBinding)bind(component, view, R.layout.fragment_arcii_mg);
  }
}
