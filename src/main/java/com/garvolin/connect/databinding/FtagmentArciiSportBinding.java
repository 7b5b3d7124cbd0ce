/*
 * Gives typed, final references to the views of the ftagment_arcii_sport layout and to the
 * bindings of its two included layouts, so callers reach them without looking views up by id.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.ftagment_arcii_sport. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the matching overload that takes an Object
 * component. The references are set once by the protected constructor, which a subclass calls with
 * views it has already located, and they do not change for the life of the binding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.library.widgets.WheelPicker;

/**
 * Abstract with a protected constructor, so instances come only from a subclass that has already
 * located every view it passes in.
 */
public abstract class FtagmentArciiSportBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSportMode;

  @NonNull
  public final CircleImageView circleChallengeSteps;

  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final ImageView ivCulStepsArrow;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivMotionControl;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  /**
   * Typed as RelativeLayout despite the ll prefix, unlike llBatteryCenter, so any cast or
   * layout-params code must use RelativeLayout here.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llChallengeInfo;

  @NonNull
  public final RelativeLayout llRoot;

  /**
   * A child binding of an included layout rather than a View; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  /**
   * Typed only as View, so it exposes no widget-specific API without a cast.
   */
  @NonNull
  public final View preEqView;

  @NonNull
  public final View preViewCheckSportMode;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlMotionControl;

  @NonNull
  public final RelativeLayout rlStepChallenge;

  @NonNull
  public final RelativeLayout rlStepInfo;

  @NonNull
  public final NestedScrollView scrollArcIIInfo;

  /**
   * The binding of the included title layout, updated together with this one by the concrete
   * subclass.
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
  public final TextView tvChallengeSteps;

  @NonNull
  public final TextView tvCulStepInfo;

  @NonNull
  public final TextView tvCulStepValue;

  @NonNull
  public final TextView tvMotionControl;

  @NonNull
  public final TextView tvSportMode;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * The argument order must match the order the subclass passes its cast views; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected FtagmentArciiSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSportMode, CircleImageView circleChallengeSteps, WheelPicker eqWheelView,
      ImageView ivCulStepsArrow, ImageView ivDeviceSelected, ImageView ivMotionControl,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, LinearLayout llChallengeInfo, RelativeLayout llRoot,
      LayoutMusicControlBinding musicControl, View preEqView, View preViewCheckSportMode,
      RelativeLayout rlEq, RelativeLayout rlMotionControl, RelativeLayout rlStepChallenge,
      RelativeLayout rlStepInfo, NestedScrollView scrollArcIIInfo, LayoutTitleSecBinding titleLayout,
      TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR, TextView tvChallengeSteps,
      TextView tvCulStepInfo, TextView tvCulStepValue, TextView tvMotionControl, TextView tvSportMode,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL, CircleImageView viewBatteryR) {
    // Must run first: the base class stores the component and root and sizes its tracking of
    // observable fields before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSportMode = cbSportMode;
    this.circleChallengeSteps = circleChallengeSteps;
    this.eqWheelView = eqWheelView;
    this.ivCulStepsArrow = ivCulStepsArrow;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivMotionControl = ivMotionControl;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llChallengeInfo = llChallengeInfo;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preViewCheckSportMode = preViewCheckSportMode;
    this.rlEq = rlEq;
    this.rlMotionControl = rlMotionControl;
    this.rlStepChallenge = rlStepChallenge;
    this.rlStepInfo = rlStepInfo;
    this.scrollArcIIInfo = scrollArcIIInfo;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvChallengeSteps = tvChallengeSteps;
    this.tvCulStepInfo = tvCulStepInfo;
    this.tvCulStepValue = tvCulStepValue;
    this.tvMotionControl = tvMotionControl;
    this.tvSportMode = tvSportMode;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * root supplies the layout params for the inflated root view; with attachToRoot true, the new
   * view is also added to root.
   */
  @NonNull
  public static FtagmentArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ftagment_arcii_sport, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FtagmentArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.ftagment_arcii_sport and builds the binding through the
    // given component.
    return ViewDataBinding.<FtagmentArciiSportBinding>inflateInternal(inflater, R.layout.ftagment_arcii_sport, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static FtagmentArciiSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ftagment_arcii_sport, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FtagmentArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FtagmentArciiSportBinding>inflateInternal(inflater, R.layout.ftagment_arcii_sport, null, false, component);
  }

  /**
   * view must be the root of an already inflated ftagment_arcii_sport layout, since the layout id
   * passed below selects which binding class is built.
   */
  public static FtagmentArciiSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FtagmentArciiSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type.
    return (FtagmentArciiSportBinding)bind(component, view, R.layout.ftagment_arcii_sport);
  }
}
