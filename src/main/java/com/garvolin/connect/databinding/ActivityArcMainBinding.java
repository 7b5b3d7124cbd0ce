/*
 * Holds typed references to the views of the activity_arc_main layout, including the title and
 * music control includes as nested bindings, and offers static ways to create or attach them.
 * Inflate overloads either take a component or fall back to DataBindingUtil's default, and all of
 * them end in inflateInternal with R.layout.activity_arc_main; bind does the same for a view that
 * is already inflated. A subclass such as ActivityArcMainBindingImpl passes every view into the
 * protected constructor, which stores each one in a final field, so the references stay fixed for
 * the life of the binding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class ActivityArcMainBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final FrameLayout frameEq;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivItemCustomEqArrowRight;

  @NonNull
  public final ImageView ivItemCustomEqLeft;

  @NonNull
  public final ImageView ivItemWheelEqArrowRight;

  @NonNull
  public final ImageView ivItemWheelEqLeft;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  /**
   * The root RelativeLayout; ActivityArcMainBindingImpl passes slot 0 of its mapped views here.
   */
  @NonNull
  public final RelativeLayout llRoot;

  /**
   * A nested binding for an include rather than a view; the include's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final View preView;

  @NonNull
  public final RelativeLayout rlCustomEq;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlWheelEqs;

  @NonNull
  public final NestedScrollView scrollArcIIInfo;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  /**
   * Nested binding for the title include; reach the title bar's views through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * Parameters follow the fields sorted by name, and a subclass's casts must keep that order;
   * _localFieldCount tells the base class how many observed fields to track, two in
   * ActivityArcMainBindingImpl.
   */
  protected ActivityArcMainBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, WheelPicker eqWheelView, FrameLayout frameEq, ImageView ivDevicePic,
      ImageView ivDeviceSelected, ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft,
      ImageView ivItemWheelEqArrowRight, ImageView ivItemWheelEqLeft, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      RelativeLayout llRoot, LayoutMusicControlBinding musicControl, View preEqView, View preView,
      RelativeLayout rlCustomEq, RelativeLayout rlEq, RelativeLayout rlWheelEqs,
      NestedScrollView scrollArcIIInfo, ShadowLayout shadowEqLayout,
      LayoutTitleSecBinding titleLayout, TextView tvBatteryCenter, TextView tvBatteryL,
      TextView tvBatteryR, TextView tvDeviceName, TextView tvEq, TextView tvL, TextView tvR,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // The base class is built first, so it cannot see any of the views assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.frameEq = frameEq;
    this.ivDevicePic = ivDevicePic;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivItemCustomEqArrowRight = ivItemCustomEqArrowRight;
    this.ivItemCustomEqLeft = ivItemCustomEqLeft;
    this.ivItemWheelEqArrowRight = ivItemWheelEqArrowRight;
    this.ivItemWheelEqLeft = ivItemWheelEqLeft;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preView = preView;
    this.rlCustomEq = rlCustomEq;
    this.rlEq = rlEq;
    this.rlWheelEqs = rlWheelEqs;
    this.scrollArcIIInfo = scrollArcIIInfo;
    this.shadowEqLayout = shadowEqLayout;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvDeviceName = tvDeviceName;
    this.tvEq = tvEq;
    this.tvL = tvL;
    this.tvR = tvR;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new views are not added
   * to it.
   */
  @NonNull
  public static ActivityArcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_arc_main into root through inflateInternal and returns the result
   * typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityArcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArcMainBinding>inflateInternal(inflater, R.layout.activity_arc_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by way of the overload below.
   */
  @NonNull
  public static ActivityArcMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the views are created detached and without
   * parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityArcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArcMainBinding>inflateInternal(inflater, R.layout.activity_arc_main, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component.
   */
  public static ActivityArcMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArcMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce; the result is cast to
    // this type.
    return (ActivityArcMainBinding)bind(component, view, R.layout.activity_arc_main);
  }
}
