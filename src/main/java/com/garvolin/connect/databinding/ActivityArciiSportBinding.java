/*
 * Declares typed references to the views of the sport screen layout and the static factories that
 * inflate that layout or attach to an existing one. The constructor sets each public final field
 * once from arguments that a concrete subclass picks out of the mapped view tree, so callers reach
 * views without findViewById. musicControl and titleLayout hold bindings of included layouts
 * rather than views. The inflate overloads go through inflateInternal with
 * R.layout.activity_arcii_sport. The bind overloads wrap a view that is already inflated, and the
 * forms without a component argument use DataBindingUtil's default component.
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
 * Abstract: a subclass supplies the view lookup and the binding passes, while this class only
 * holds references and factories.
 */
public abstract class ActivityArciiSportBinding extends ViewDataBinding {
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
   * Typed as RelativeLayout, as is llBatteryRight, while llBattery and llBatteryCenter are
   * LinearLayouts.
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
   * A binding object for the included music-control layout, not a View; its own fields give access
   * to the views inside it.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  /**
   * preEqView and preViewCheckSportMode are typed as plain View, so widget-specific methods need a
   * cast.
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
   * Binding of the included title layout, reached the same way as musicControl.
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
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments follow the field names in alphabetical order and are stored exactly as given.
   */
  protected ActivityArciiSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSportMode, CircleImageView circleChallengeSteps, WheelPicker eqWheelView,
      ImageView ivCulStepsArrow, ImageView ivDeviceSelected, ImageView ivMotionControl,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, LinearLayout llChallengeInfo, RelativeLayout llRoot,
      LayoutMusicControlBinding musicControl, View preEqView, View preViewCheckSportMode,
      RelativeLayout rlEq, RelativeLayout rlMotionControl, RelativeLayout rlStepChallenge,
      RelativeLayout rlStepInfo, NestedScrollView scrollArcIIInfo, LayoutTitleSecBinding titleLayout,
      TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR, TextView tvChallengeSteps,
      TextView tvCulStepInfo, TextView tvCulStepValue, TextView tvMotionControl,
      TextView tvSportMode, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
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

  @NonNull
  public static ActivityArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the
    // inflated view is added to.
    return ViewDataBinding.<ActivityArciiSportBinding>inflateInternal(inflater, R.layout.activity_arcii_sport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is detached and the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ActivityArciiSportBinding>inflateInternal(inflater, R.layout.activity_arcii_sport, null, false, component);
  }

  public static ActivityArciiSportBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to activity_arcii_sport.
    return (ActivityArciiSportBinding)bind(component, view, R.layout.activity_arcii_sport);
  }
}
