/*
 * Gives typed, final references to the views of the exercise-start screen, so an activity can
 * reach each one without looking it up by id. The static inflate and bind methods are the entry
 * points. Inflate builds a new view tree from R.layout.activity_exercise_start, and bind wraps a
 * tree that already exists. Each passes the layout id and a binding component to ViewDataBinding,
 * which creates the concrete binding and runs the protected constructor. That constructor fills
 * every field once, before any caller receives the binding, and the fields never change after
 * that.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleProgressbar;
import com.garvolin.connect.view.HorizontalProgress;

public abstract class ActivityExerciseStartBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressbar circleProgressEnd;

  @NonNull
  public final FrameLayout frameTracingLayout;

  @NonNull
  public final ImageView ivDetectingState;

  @NonNull
  public final ImageView ivExerciseStarting;

  @NonNull
  public final LinearLayout llCumulativeExercise;

  @NonNull
  public final LinearLayout llGoonAndEnd;

  @NonNull
  public final LinearLayout llRealTimeData;

  @NonNull
  public final LinearLayout llRunningTopSimple;

  @NonNull
  public final LinearLayout llStamina;

  /**
   * Held only as a reference to a Baidu texture-backed map view; nothing in this binding forwards
   * activity lifecycle events to it, so the host has to drive the map's own lifecycle methods.
   */
  @NonNull
  public final TextureMapView mapViewExercise;

  @NonNull
  public final HorizontalProgress progressAerobic;

  @NonNull
  public final HorizontalProgress progressAnAerobic;

  @NonNull
  public final HorizontalProgress progressStamina;

  @NonNull
  public final RelativeLayout rlCountDownLayout;

  @NonNull
  public final RelativeLayout rlEndExercise;

  @NonNull
  public final RelativeLayout rlGoonExercise;

  @NonNull
  public final RelativeLayout rlNormalLayout;

  /**
   * Typed as a LinearLayout, unlike the other rl-prefixed fields, which are RelativeLayouts; code
   * that sets its layout params or casts it must use LinearLayout types, or it fails at run time.
   */
  @NonNull
  public final LinearLayout rlNormalSignal;

  @NonNull
  public final RelativeLayout rlPauseExercise;

  @NonNull
  public final RelativeLayout rlRunning;

  @NonNull
  public final RelativeLayout rlRunningData;

  @NonNull
  public final RelativeLayout rlRunningTotal;

  @NonNull
  public final RelativeLayout rlStartBefore;

  @NonNull
  public final RelativeLayout rlStartBeforeTotal;

  @NonNull
  public final RelativeLayout rlStartExercise;

  @NonNull
  public final RelativeLayout rlTouchMove;

  @NonNull
  public final ShadowLayout shadowBackgroundLocation;

  @NonNull
  public final ShadowLayout shadowExerciseResult;

  @NonNull
  public final ShadowLayout shadowFloatWindow;

  @NonNull
  public final ShadowLayout shadowRunBackground;

  @NonNull
  public final View space1;

  @NonNull
  public final View space2;

  /**
   * A nested binding for an included layout rather than a View; its views are reached through that
   * binding's own fields, e.g. titleLayout.getRoot() for the included root.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvActKcalInfo;

  @NonNull
  public final TextView tvActKcalUnit;

  @NonNull
  public final TextView tvActKcalValue;

  @NonNull
  public final TextView tvAerobicPhysicalInfo;

  @NonNull
  public final TextView tvAerobicPhysicalValue;

  @NonNull
  public final TextView tvAnAerobicPhysicalInfo;

  @NonNull
  public final TextView tvAnAerobicPhysicalValue;

  @NonNull
  public final TextView tvAvgMatchSpeedValue;

  @NonNull
  public final TextView tvAvgSpeedInfo;

  @NonNull
  public final TextView tvAvgSpeedUnit;

  @NonNull
  public final TextView tvBackgroundLocation;

  @NonNull
  public final TextView tvBackgroundLocationDes;

  @NonNull
  public final TextView tvCadenceInfo;

  @NonNull
  public final TextView tvCadenceUnit;

  @NonNull
  public final TextView tvCadenceValue;

  @NonNull
  public final TextView tvCenterSimple;

  @NonNull
  public final TextView tvCenterSimpleInfo;

  @NonNull
  public final TextView tvCostCalInfo;

  @NonNull
  public final TextView tvCostCalUnit;

  @NonNull
  public final TextView tvCostCalValue;

  @NonNull
  public final TextView tvCostCarbInfo;

  @NonNull
  public final TextView tvCostCarbUnit;

  @NonNull
  public final TextView tvCostCarbValue;

  @NonNull
  public final TextView tvCostFatInfo;

  @NonNull
  public final TextView tvCostFatUnit;

  @NonNull
  public final TextView tvCostFatValue;

  @NonNull
  public final TextView tvEndExe;

  @NonNull
  public final TextView tvFloatWindow;

  @NonNull
  public final TextView tvFloatWindowDes;

  @NonNull
  public final TextView tvGoonExe;

  @NonNull
  public final TextView tvGpsInfo;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftSimple;

  @NonNull
  public final TextView tvLeftSimpleInfo;

  @NonNull
  public final TextView tvMonthExerciseAll;

  @NonNull
  public final TextView tvMonthExerciseValue;

  @NonNull
  public final TextView tvPauseExe;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightSimple;

  @NonNull
  public final TextView tvRightSimpleInfo;

  @NonNull
  public final TextView tvRunBackground;

  @NonNull
  public final TextView tvRunBackgroundDes;

  @NonNull
  public final TextView tvRunDistance;

  @NonNull
  public final TextView tvRunDistanceUnit;

  @NonNull
  public final TextView tvSignalUnknown;

  @NonNull
  public final TextView tvStartExe;

  @NonNull
  public final TextView tvStartExerciseDes;

  @NonNull
  public final TextView tvStartExerciseState;

  @NonNull
  public final TextView tvStartExerciseTitle;

  @NonNull
  public final TextView tvStopWaiting;

  @NonNull
  public final View viewActKcal;

  @NonNull
  public final View viewAvgSpeed;

  @NonNull
  public final View viewCadence;

  @NonNull
  public final View viewCal;

  @NonNull
  public final View viewCarb;

  @NonNull
  public final View viewFat;

  /**
   * The three signal views are typed only as View, so code that updates them can rely only on View
   * methods such as visibility or background, not text or image setters, unless it casts.
   */
  @NonNull
  public final View viewSignal1;

  @NonNull
  public final View viewSignal2;

  @NonNull
  public final View viewSignal3;

  @NonNull
  public final View viewTouchMove;

  /**
   * The parameters arrive positionally in a fixed order that matches the field list. If two
   * parameters of the same type are swapped, for example two TextViews, it still compiles, but
   * each field then holds the other view. Any caller of this constructor must therefore change in
   * step with this signature.
   */
  protected ActivityExerciseStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressbar circleProgressEnd, FrameLayout frameTracingLayout, ImageView ivDetectingState,
      ImageView ivExerciseStarting, LinearLayout llCumulativeExercise, LinearLayout llGoonAndEnd,
      LinearLayout llRealTimeData, LinearLayout llRunningTopSimple, LinearLayout llStamina,
      TextureMapView mapViewExercise, HorizontalProgress progressAerobic,
      HorizontalProgress progressAnAerobic, HorizontalProgress progressStamina,
      RelativeLayout rlCountDownLayout, RelativeLayout rlEndExercise, RelativeLayout rlGoonExercise,
      RelativeLayout rlNormalLayout, LinearLayout rlNormalSignal, RelativeLayout rlPauseExercise,
      RelativeLayout rlRunning, RelativeLayout rlRunningData, RelativeLayout rlRunningTotal,
      RelativeLayout rlStartBefore, RelativeLayout rlStartBeforeTotal,
      RelativeLayout rlStartExercise, RelativeLayout rlTouchMove,
      ShadowLayout shadowBackgroundLocation, ShadowLayout shadowExerciseResult,
      ShadowLayout shadowFloatWindow, ShadowLayout shadowRunBackground, View space1, View space2,
      LayoutTitleSecBinding titleLayout, TextView tvActKcalInfo, TextView tvActKcalUnit,
      TextView tvActKcalValue, TextView tvAerobicPhysicalInfo, TextView tvAerobicPhysicalValue,
      TextView tvAnAerobicPhysicalInfo, TextView tvAnAerobicPhysicalValue,
      TextView tvAvgMatchSpeedValue, TextView tvAvgSpeedInfo, TextView tvAvgSpeedUnit,
      TextView tvBackgroundLocation, TextView tvBackgroundLocationDes, TextView tvCadenceInfo,
      TextView tvCadenceUnit, TextView tvCadenceValue, TextView tvCenterSimple,
      TextView tvCenterSimpleInfo, TextView tvCostCalInfo, TextView tvCostCalUnit,
      TextView tvCostCalValue, TextView tvCostCarbInfo, TextView tvCostCarbUnit,
      TextView tvCostCarbValue, TextView tvCostFatInfo, TextView tvCostFatUnit,
      TextView tvCostFatValue, TextView tvEndExe, TextView tvFloatWindow,
      TextView tvFloatWindowDes, TextView tvGoonExe, TextView tvGpsInfo, TextView tvLeft,
      TextView tvLeftSimple, TextView tvLeftSimpleInfo, TextView tvMonthExerciseAll,
      TextView tvMonthExerciseValue, TextView tvPauseExe, TextView tvRight, TextView tvRightSimple,
      TextView tvRightSimpleInfo, TextView tvRunBackground, TextView tvRunBackgroundDes,
      TextView tvRunDistance, TextView tvRunDistanceUnit, TextView tvSignalUnknown,
      TextView tvStartExe, TextView tvStartExerciseDes, TextView tvStartExerciseState,
      TextView tvStartExerciseTitle, TextView tvStopWaiting, View viewActKcal, View viewAvgSpeed,
      View viewCadence, View viewCal, View viewCarb, View viewFat, View viewSignal1,
      View viewSignal2, View viewSignal3, View viewTouchMove) {
    // _root becomes the binding's root view, and _localFieldCount sizes the base class's tracking
    // of observable variables. Java requires this call before the field stores below.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and is stored exactly once here. If a view is later removed or replaced
    // in the tree, the field still points to the original object.
    this.circleProgressEnd = circleProgressEnd;
    this.frameTracingLayout = frameTracingLayout;
    this.ivDetectingState = ivDetectingState;
    this.ivExerciseStarting = ivExerciseStarting;
    this.llCumulativeExercise = llCumulativeExercise;
    this.llGoonAndEnd = llGoonAndEnd;
    this.llRealTimeData = llRealTimeData;
    this.llRunningTopSimple = llRunningTopSimple;
    this.llStamina = llStamina;
    this.mapViewExercise = mapViewExercise;
    this.progressAerobic = progressAerobic;
    this.progressAnAerobic = progressAnAerobic;
    this.progressStamina = progressStamina;
    this.rlCountDownLayout = rlCountDownLayout;
    this.rlEndExercise = rlEndExercise;
    this.rlGoonExercise = rlGoonExercise;
    this.rlNormalLayout = rlNormalLayout;
    this.rlNormalSignal = rlNormalSignal;
    this.rlPauseExercise = rlPauseExercise;
    this.rlRunning = rlRunning;
    this.rlRunningData = rlRunningData;
    this.rlRunningTotal = rlRunningTotal;
    this.rlStartBefore = rlStartBefore;
    this.rlStartBeforeTotal = rlStartBeforeTotal;
    this.rlStartExercise = rlStartExercise;
    this.rlTouchMove = rlTouchMove;
    this.shadowBackgroundLocation = shadowBackgroundLocation;
    this.shadowExerciseResult = shadowExerciseResult;
    this.shadowFloatWindow = shadowFloatWindow;
    this.shadowRunBackground = shadowRunBackground;
    this.space1 = space1;
    this.space2 = space2;
    this.titleLayout = titleLayout;
    this.tvActKcalInfo = tvActKcalInfo;
    this.tvActKcalUnit = tvActKcalUnit;
    this.tvActKcalValue = tvActKcalValue;
    this.tvAerobicPhysicalInfo = tvAerobicPhysicalInfo;
    this.tvAerobicPhysicalValue = tvAerobicPhysicalValue;
    this.tvAnAerobicPhysicalInfo = tvAnAerobicPhysicalInfo;
    this.tvAnAerobicPhysicalValue = tvAnAerobicPhysicalValue;
    this.tvAvgMatchSpeedValue = tvAvgMatchSpeedValue;
    this.tvAvgSpeedInfo = tvAvgSpeedInfo;
    this.tvAvgSpeedUnit = tvAvgSpeedUnit;
    this.tvBackgroundLocation = tvBackgroundLocation;
    this.tvBackgroundLocationDes = tvBackgroundLocationDes;
    this.tvCadenceInfo = tvCadenceInfo;
    this.tvCadenceUnit = tvCadenceUnit;
    this.tvCadenceValue = tvCadenceValue;
    this.tvCenterSimple = tvCenterSimple;
    this.tvCenterSimpleInfo = tvCenterSimpleInfo;
    this.tvCostCalInfo = tvCostCalInfo;
    this.tvCostCalUnit = tvCostCalUnit;
    this.tvCostCalValue = tvCostCalValue;
    this.tvCostCarbInfo = tvCostCarbInfo;
    this.tvCostCarbUnit = tvCostCarbUnit;
    this.tvCostCarbValue = tvCostCarbValue;
    this.tvCostFatInfo = tvCostFatInfo;
    this.tvCostFatUnit = tvCostFatUnit;
    this.tvCostFatValue = tvCostFatValue;
    this.tvEndExe = tvEndExe;
    this.tvFloatWindow = tvFloatWindow;
    this.tvFloatWindowDes = tvFloatWindowDes;
    this.tvGoonExe = tvGoonExe;
    this.tvGpsInfo = tvGpsInfo;
    this.tvLeft = tvLeft;
    this.tvLeftSimple = tvLeftSimple;
    this.tvLeftSimpleInfo = tvLeftSimpleInfo;
    this.tvMonthExerciseAll = tvMonthExerciseAll;
    this.tvMonthExerciseValue = tvMonthExerciseValue;
    this.tvPauseExe = tvPauseExe;
    this.tvRight = tvRight;
    this.tvRightSimple = tvRightSimple;
    this.tvRightSimpleInfo = tvRightSimpleInfo;
    this.tvRunBackground = tvRunBackground;
    this.tvRunBackgroundDes = tvRunBackgroundDes;
    this.tvRunDistance = tvRunDistance;
    this.tvRunDistanceUnit = tvRunDistanceUnit;
    this.tvSignalUnknown = tvSignalUnknown;
    this.tvStartExe = tvStartExe;
    this.tvStartExerciseDes = tvStartExerciseDes;
    this.tvStartExerciseState = tvStartExerciseState;
    this.tvStartExerciseTitle = tvStartExerciseTitle;
    this.tvStopWaiting = tvStopWaiting;
    this.viewActKcal = viewActKcal;
    this.viewAvgSpeed = viewAvgSpeed;
    this.viewCadence = viewCadence;
    this.viewCal = viewCal;
    this.viewCarb = viewCarb;
    this.viewFat = viewFat;
    this.viewSignal1 = viewSignal1;
    this.viewSignal2 = viewSignal2;
    this.viewSignal3 = viewSignal3;
    this.viewTouchMove = viewTouchMove;
  }

  /**
   * Builds a fresh tree with the default component. Callers that need to attach to a container,
   * for example a fragment's parent, use this overload.
   */
  @NonNull
  public static ActivityExerciseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally on DataBindingUtil, possibly
    // null, and that value is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit component. The non-deprecated three-argument
   * overload above calls it with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityExerciseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params. With a null root, the tree has neither a parent nor container params.
    return ViewDataBinding.<ActivityExerciseStartBinding>inflateInternal(inflater, R.layout.activity_exercise_start, root, attachToRoot, component);
  }

  /**
   * Entry point for a tree with no container, typically an activity's content view.
   */
  @NonNull
  public static ActivityExerciseStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload rather than the four-argument one, so both
    // no-container paths share the same null root and false attach values.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, the returned tree has no parent. The caller
    // must add getRoot() itself, for example through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityExerciseStartBinding>inflateInternal(inflater, R.layout.activity_exercise_start, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of creating a new one, with the default
   * component as in inflate.
   */
  public static ActivityExerciseStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the one-argument bind above calls it with the
   * default component.
   */
  @Deprecated
  public static ActivityExerciseStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by this layout id, and the cast narrows the result. The
    // view passed in must therefore come from activity_exercise_start, not from some other layout.
    return (ActivityExerciseStartBinding)bind(component, view, R.layout.activity_exercise_start);
  }
}
