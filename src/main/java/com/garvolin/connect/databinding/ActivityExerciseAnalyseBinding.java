/*
 * Holds typed references to the views of the activity_exercise_analyse layout, so a screen can
 * reach each view through a field rather than looking it up by id. Instances come only from the
 * static factories. The inflate overloads build a new view hierarchy from
 * R.layout.activity_exercise_analyse through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a hierarchy already inflated from that same layout through ViewDataBinding.bind.
 * Because the class is abstract and its constructor protected, the object returned is always a
 * subclass instance, and that subclass passes every view to the constructor, which stores each one
 * once in a public final field.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.garvolin.connect.R;
import com.garvolin.connect.view.CadenceView;
import com.garvolin.connect.view.HLevelProgressView;
import com.garvolin.connect.view.HexagonalView;
import com.garvolin.connect.view.HorizontalProgress;
import com.garvolin.connect.view.PieChartView;
import com.garvolin.connect.view.WavePathView;

public abstract class ActivityExerciseAnalyseBinding extends ViewDataBinding {
  /**
   * A plain Button. It is held apart from ratingBar further down, so reading or changing one never
   * touches the other.
   */
  @NonNull
  public final Button btnPublishRating;

  /**
   * This field and the next share the CadenceView type. Each field's declared type has to match
   * the class the layout uses for that view, because the view is stored through a reference of
   * exactly this type.
   */
  @NonNull
  public final CadenceView cadenceViewRunningForm;

  @NonNull
  public final CadenceView cadenceViewVerticalAmplitude;

  /**
   * Five HLevelProgressView fields follow in a row. Their order here is the order the constructor
   * expects them in, so any reordering has to be made in both places.
   */
  @NonNull
  public final HLevelProgressView hLevelAerobicTraining;

  @NonNull
  public final HLevelProgressView hLevelAnaerobicTraining;

  @NonNull
  public final HLevelProgressView hLevelHeartRate;

  @NonNull
  public final HLevelProgressView hLevelPhysicalStrength;

  @NonNull
  public final HLevelProgressView hLevelViewVo2;

  /**
   * The only HexagonalView in the binding.
   */
  @NonNull
  public final HexagonalView hexagonalView;

  /**
   * Three HorizontalProgress fields follow in a row: hpLastTime, hpPhysicalRecovery and
   * hpThisTime, in that order.
   */
  @NonNull
  public final HorizontalProgress hpLastTime;

  @NonNull
  public final HorizontalProgress hpPhysicalRecovery;

  @NonNull
  public final HorizontalProgress hpThisTime;

  /**
   * Eight ImageView fields follow in a row, from ivDetailHeartRate to ivPhysicalAgeState. All are
   * typed as the base ImageView, so only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView ivDetailHeartRate;

  @NonNull
  public final ImageView ivDetailPhysicalAge;

  @NonNull
  public final ImageView ivDetailStamina;

  @NonNull
  public final ImageView ivDetailVo2Max;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final ImageView ivKnowMoreAerobicTraining;

  @NonNull
  public final ImageView ivKnowMoreAnaerobicTraining;

  @NonNull
  public final ImageView ivPhysicalAgeState;

  /**
   * Six LinearLayout container fields follow in a row. Holding a container lets callers show, hide
   * or add children to that whole group at once.
   */
  @NonNull
  public final LinearLayout llAerobicTrainingEffect;

  @NonNull
  public final LinearLayout llAnaerobicTrainingEffect;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llPersonZoneLevelInfo;

  @NonNull
  public final LinearLayout llResultLayout;

  @NonNull
  public final LinearLayout llStarLevelLayout;

  /**
   * A map view from the Baidu map SDK (com.baidu.mapapi.map). It is held like any other view, and
   * this binding makes no lifecycle calls on it.
   */
  @NonNull
  public final TextureMapView mapViewAnalyse;

  /**
   * The name pieCharView is used exactly as written. Renaming it would also require matching the
   * view id in the layout.
   */
  @NonNull
  public final PieChartView pieCharView;

  /**
   * Declared only as View, so code using it gets the base View methods unless it casts to a
   * narrower type.
   */
  @NonNull
  public final View preViewTrace;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * The only RelativeLayout in the binding.
   */
  @NonNull
  public final RelativeLayout rlRecoveryLayout;

  /**
   * Despite the rl prefix in its name, this field is typed as FrameLayout. Callers get FrameLayout
   * behaviour and methods, not RelativeLayout ones.
   */
  @NonNull
  public final FrameLayout rlTraceLayout;

  /**
   * The NestedScrollView container, held so callers can scroll it or read its scroll position
   * directly.
   */
  @NonNull
  public final NestedScrollView scrollAnalyse;

  /**
   * This field is a nested binding of type LayoutTitleSecBinding, not a View. The views inside
   * that part of the layout are reached through that object's own fields, not through fields of
   * this class.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * From here to tvWarmUpZone every field is a TextView. They are declared in the same sequence
   * the constructor takes its TextView parameters.
   */
  @NonNull
  public final TextView tv10km;

  @NonNull
  public final TextView tv3km;

  @NonNull
  public final TextView tv5km;

  @NonNull
  public final TextView tvAerobicCapacity;

  @NonNull
  public final TextView tvAerobicCapacityValue;

  @NonNull
  public final TextView tvAerobicEnduranceTime;

  @NonNull
  public final TextView tvAerobicEnduranceZone;

  @NonNull
  public final TextView tvAerobicExplosivePower;

  @NonNull
  public final TextView tvAerobicExplosivePowerValue;

  @NonNull
  public final TextView tvAerobicTrainingCompare;

  @NonNull
  public final TextView tvAerobicTrainingEffectValue;

  @NonNull
  public final TextView tvAerobicTrainingResult;

  @NonNull
  public final TextView tvAmplitudeAvgValue;

  @NonNull
  public final TextView tvAnaerobicCapacity;

  @NonNull
  public final TextView tvAnaerobicCapacityValue;

  @NonNull
  public final TextView tvAnaerobicTrainingCompare;

  @NonNull
  public final TextView tvAnaerobicTrainingEffectValue;

  @NonNull
  public final TextView tvAnaerobicTrainingResult;

  @NonNull
  public final TextView tvAverageHeart;

  @NonNull
  public final TextView tvAverageHeartRateInfo;

  @NonNull
  public final TextView tvAverageHeartRateTitle;

  @NonNull
  public final TextView tvAverageHeartRateUnit;

  @NonNull
  public final TextView tvAverageHeartRateValue;

  @NonNull
  public final TextView tvAverageInfo;

  @NonNull
  public final TextView tvAverageUnit;

  @NonNull
  public final TextView tvAverageValue;

  @NonNull
  public final TextView tvAvgSpeedUnit;

  @NonNull
  public final TextView tvAvgSpeedValue;

  @NonNull
  public final TextView tvBurningGreaseTime;

  @NonNull
  public final TextView tvBurningGreaseZone;

  @NonNull
  public final TextView tvEndSteps;

  @NonNull
  public final TextView tvEndurance;

  @NonNull
  public final TextView tvEnduranceValue;

  @NonNull
  public final TextView tvExplosivePower;

  @NonNull
  public final TextView tvExplosivePowerExplosivePowerResult;

  @NonNull
  public final TextView tvExplosivePowerValue;

  @NonNull
  public final TextView tvGoodAt;

  @NonNull
  public final TextView tvHalfMarathon;

  @NonNull
  public final TextView tvHeartResult;

  @NonNull
  public final TextView tvKcalUnit;

  @NonNull
  public final TextView tvLactateThresholdHeartRateInfo;

  @NonNull
  public final TextView tvLactateThresholdHeartRateUnit;

  @NonNull
  public final TextView tvLactateThresholdHeartRateValue;

  @NonNull
  public final TextView tvLastTimeInfo;

  @NonNull
  public final TextView tvLastTimeValue;

  @NonNull
  public final TextView tvMarathon;

  @NonNull
  public final TextView tvMaxHeart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeuromuscularTime;

  @NonNull
  public final TextView tvNeuromuscularZone;

  @NonNull
  public final TextView tvPhysicalAgeInfo;

  @NonNull
  public final TextView tvPhysicalAgeLevelDes;

  @NonNull
  public final TextView tvPhysicalAgeState;

  @NonNull
  public final TextView tvPhysicalAgeValue;

  @NonNull
  public final TextView tvPhysicalStrengthInfo;

  @NonNull
  public final TextView tvPhysicalStrengthValue;

  @NonNull
  public final TextView tvRecoverAfterTime;

  @NonNull
  public final TextView tvRecoverCount;

  @NonNull
  public final TextView tvRecoverProgress;

  @NonNull
  public final TextView tvRunningAvgAirTime;

  @NonNull
  public final TextView tvRunningAvgLandTime;

  @NonNull
  public final TextView tvRunningAvgValue;

  @NonNull
  public final TextView tvRunningMaxValue;

  @NonNull
  public final TextView tvRunningResultTime;

  @NonNull
  public final TextView tvScoreCompare;

  @NonNull
  public final TextView tvSportDistance;

  @NonNull
  public final TextView tvSportKcal;

  @NonNull
  public final TextView tvSportKcalValue;

  @NonNull
  public final TextView tvSportMatchSpeed;

  @NonNull
  public final TextView tvSportMatchSpeedValue;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvSportTimeValue;

  @NonNull
  public final TextView tvSuperEndurance;

  @NonNull
  public final TextView tvSuperEnduranceValue;

  @NonNull
  public final TextView tvThisTimeInfo;

  @NonNull
  public final TextView tvThisTimeValue;

  @NonNull
  public final TextView tvThresholdTime;

  @NonNull
  public final TextView tvThresholdZone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeAndHeartLevel;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVO2MaxLevel;

  @NonNull
  public final TextView tvVerticalAmplitudeTitle;

  @NonNull
  public final TextView tvVo2MaxLevelDes;

  @NonNull
  public final TextView tvVo2MaxTime;

  @NonNull
  public final TextView tvVo2MaxUnit;

  @NonNull
  public final TextView tvVo2MaxValue;

  @NonNull
  public final TextView tvVo2MaxZone;

  @NonNull
  public final TextView tvWarmUpTime;

  @NonNull
  public final TextView tvWarmUpZone;

  /**
   * The last field, and also the last constructor parameter. Adding a view after it means
   * extending both the field list and the parameter list at the end.
   */
  @NonNull
  public final WavePathView waveHeartRate;

  /**
   * Takes every view positionally, in the same order as the field declarations. Many parameters
   * share the TextView, ImageView or LinearLayout type, so swapping two of the same type still
   * compiles but stores each view under the other's name. _bindingComponent, _root and
   * _localFieldCount are not kept here; they are passed straight to ViewDataBinding.
   */
  protected ActivityExerciseAnalyseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPublishRating, CadenceView cadenceViewRunningForm,
      CadenceView cadenceViewVerticalAmplitude, HLevelProgressView hLevelAerobicTraining,
      HLevelProgressView hLevelAnaerobicTraining, HLevelProgressView hLevelHeartRate,
      HLevelProgressView hLevelPhysicalStrength, HLevelProgressView hLevelViewVo2,
      HexagonalView hexagonalView, HorizontalProgress hpLastTime,
      HorizontalProgress hpPhysicalRecovery, HorizontalProgress hpThisTime,
      ImageView ivDetailHeartRate, ImageView ivDetailPhysicalAge, ImageView ivDetailStamina,
      ImageView ivDetailVo2Max, ImageView ivHeadImg, ImageView ivKnowMoreAerobicTraining,
      ImageView ivKnowMoreAnaerobicTraining, ImageView ivPhysicalAgeState,
      LinearLayout llAerobicTrainingEffect, LinearLayout llAnaerobicTrainingEffect,
      LinearLayout llNormal, LinearLayout llPersonZoneLevelInfo, LinearLayout llResultLayout,
      LinearLayout llStarLevelLayout, TextureMapView mapViewAnalyse, PieChartView pieCharView,
      View preViewTrace, AppCompatRatingBar ratingBar, RelativeLayout rlRecoveryLayout,
      FrameLayout rlTraceLayout, NestedScrollView scrollAnalyse, LayoutTitleSecBinding titleLayout,
      TextView tv10km, TextView tv3km, TextView tv5km, TextView tvAerobicCapacity,
      TextView tvAerobicCapacityValue, TextView tvAerobicEnduranceTime,
      TextView tvAerobicEnduranceZone, TextView tvAerobicExplosivePower,
      TextView tvAerobicExplosivePowerValue, TextView tvAerobicTrainingCompare,
      TextView tvAerobicTrainingEffectValue, TextView tvAerobicTrainingResult,
      TextView tvAmplitudeAvgValue, TextView tvAnaerobicCapacity,
      TextView tvAnaerobicCapacityValue, TextView tvAnaerobicTrainingCompare,
      TextView tvAnaerobicTrainingEffectValue, TextView tvAnaerobicTrainingResult,
      TextView tvAverageHeart, TextView tvAverageHeartRateInfo,
      TextView tvAverageHeartRateTitle, TextView tvAverageHeartRateUnit,
      TextView tvAverageHeartRateValue, TextView tvAverageInfo, TextView tvAverageUnit,
      TextView tvAverageValue, TextView tvAvgSpeedUnit, TextView tvAvgSpeedValue,
      TextView tvBurningGreaseTime, TextView tvBurningGreaseZone, TextView tvEndSteps,
      TextView tvEndurance, TextView tvEnduranceValue, TextView tvExplosivePower,
      TextView tvExplosivePowerExplosivePowerResult, TextView tvExplosivePowerValue,
      TextView tvGoodAt, TextView tvHalfMarathon, TextView tvHeartResult, TextView tvKcalUnit,
      TextView tvLactateThresholdHeartRateInfo, TextView tvLactateThresholdHeartRateUnit,
      TextView tvLactateThresholdHeartRateValue, TextView tvLastTimeInfo,
      TextView tvLastTimeValue, TextView tvMarathon, TextView tvMaxHeart, TextView tvName,
      TextView tvNeuromuscularTime, TextView tvNeuromuscularZone, TextView tvPhysicalAgeInfo,
      TextView tvPhysicalAgeLevelDes, TextView tvPhysicalAgeState, TextView tvPhysicalAgeValue,
      TextView tvPhysicalStrengthInfo, TextView tvPhysicalStrengthValue,
      TextView tvRecoverAfterTime, TextView tvRecoverCount, TextView tvRecoverProgress,
      TextView tvRunningAvgAirTime, TextView tvRunningAvgLandTime, TextView tvRunningAvgValue,
      TextView tvRunningMaxValue, TextView tvRunningResultTime, TextView tvScoreCompare,
      TextView tvSportDistance, TextView tvSportKcal, TextView tvSportKcalValue,
      TextView tvSportMatchSpeed, TextView tvSportMatchSpeedValue, TextView tvSportTime,
      TextView tvSportTimeValue, TextView tvSuperEndurance, TextView tvSuperEnduranceValue,
      TextView tvThisTimeInfo, TextView tvThisTimeValue, TextView tvThresholdTime,
      TextView tvThresholdZone, TextView tvTime, TextView tvTimeAndHeartLevel, TextView tvUnit,
      TextView tvVO2MaxLevel, TextView tvVerticalAmplitudeTitle, TextView tvVo2MaxLevelDes,
      TextView tvVo2MaxTime, TextView tvVo2MaxUnit, TextView tvVo2MaxValue, TextView tvVo2MaxZone,
      TextView tvWarmUpTime, TextView tvWarmUpZone, WavePathView waveHeartRate) {
    // Java requires this super call before any assignment. It hands the component, the root view
    // and the local field count to ViewDataBinding, which keeps the root view that getRoot() later
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference it was given, with no check or copy. Because every
    // field is final, this constructor is the only place a field can be set.
    this.btnPublishRating = btnPublishRating;
    this.cadenceViewRunningForm = cadenceViewRunningForm;
    this.cadenceViewVerticalAmplitude = cadenceViewVerticalAmplitude;
    this.hLevelAerobicTraining = hLevelAerobicTraining;
    this.hLevelAnaerobicTraining = hLevelAnaerobicTraining;
    this.hLevelHeartRate = hLevelHeartRate;
    this.hLevelPhysicalStrength = hLevelPhysicalStrength;
    this.hLevelViewVo2 = hLevelViewVo2;
    this.hexagonalView = hexagonalView;
    this.hpLastTime = hpLastTime;
    this.hpPhysicalRecovery = hpPhysicalRecovery;
    this.hpThisTime = hpThisTime;
    this.ivDetailHeartRate = ivDetailHeartRate;
    this.ivDetailPhysicalAge = ivDetailPhysicalAge;
    this.ivDetailStamina = ivDetailStamina;
    this.ivDetailVo2Max = ivDetailVo2Max;
    this.ivHeadImg = ivHeadImg;
    this.ivKnowMoreAerobicTraining = ivKnowMoreAerobicTraining;
    this.ivKnowMoreAnaerobicTraining = ivKnowMoreAnaerobicTraining;
    this.ivPhysicalAgeState = ivPhysicalAgeState;
    this.llAerobicTrainingEffect = llAerobicTrainingEffect;
    this.llAnaerobicTrainingEffect = llAnaerobicTrainingEffect;
    this.llNormal = llNormal;
    this.llPersonZoneLevelInfo = llPersonZoneLevelInfo;
    this.llResultLayout = llResultLayout;
    this.llStarLevelLayout = llStarLevelLayout;
    this.mapViewAnalyse = mapViewAnalyse;
    this.pieCharView = pieCharView;
    this.preViewTrace = preViewTrace;
    this.ratingBar = ratingBar;
    this.rlRecoveryLayout = rlRecoveryLayout;
    this.rlTraceLayout = rlTraceLayout;
    this.scrollAnalyse = scrollAnalyse;
    this.titleLayout = titleLayout;
    this.tv10km = tv10km;
    this.tv3km = tv3km;
    this.tv5km = tv5km;
    this.tvAerobicCapacity = tvAerobicCapacity;
    this.tvAerobicCapacityValue = tvAerobicCapacityValue;
    this.tvAerobicEnduranceTime = tvAerobicEnduranceTime;
    this.tvAerobicEnduranceZone = tvAerobicEnduranceZone;
    this.tvAerobicExplosivePower = tvAerobicExplosivePower;
    this.tvAerobicExplosivePowerValue = tvAerobicExplosivePowerValue;
    this.tvAerobicTrainingCompare = tvAerobicTrainingCompare;
    this.tvAerobicTrainingEffectValue = tvAerobicTrainingEffectValue;
    this.tvAerobicTrainingResult = tvAerobicTrainingResult;
    this.tvAmplitudeAvgValue = tvAmplitudeAvgValue;
    this.tvAnaerobicCapacity = tvAnaerobicCapacity;
    this.tvAnaerobicCapacityValue = tvAnaerobicCapacityValue;
    this.tvAnaerobicTrainingCompare = tvAnaerobicTrainingCompare;
    this.tvAnaerobicTrainingEffectValue = tvAnaerobicTrainingEffectValue;
    this.tvAnaerobicTrainingResult = tvAnaerobicTrainingResult;
    this.tvAverageHeart = tvAverageHeart;
    this.tvAverageHeartRateInfo = tvAverageHeartRateInfo;
    this.tvAverageHeartRateTitle = tvAverageHeartRateTitle;
    this.tvAverageHeartRateUnit = tvAverageHeartRateUnit;
    this.tvAverageHeartRateValue = tvAverageHeartRateValue;
    this.tvAverageInfo = tvAverageInfo;
    this.tvAverageUnit = tvAverageUnit;
    this.tvAverageValue = tvAverageValue;
    this.tvAvgSpeedUnit = tvAvgSpeedUnit;
    this.tvAvgSpeedValue = tvAvgSpeedValue;
    this.tvBurningGreaseTime = tvBurningGreaseTime;
    this.tvBurningGreaseZone = tvBurningGreaseZone;
    this.tvEndSteps = tvEndSteps;
    this.tvEndurance = tvEndurance;
    this.tvEnduranceValue = tvEnduranceValue;
    this.tvExplosivePower = tvExplosivePower;
    this.tvExplosivePowerExplosivePowerResult = tvExplosivePowerExplosivePowerResult;
    this.tvExplosivePowerValue = tvExplosivePowerValue;
    this.tvGoodAt = tvGoodAt;
    this.tvHalfMarathon = tvHalfMarathon;
    this.tvHeartResult = tvHeartResult;
    this.tvKcalUnit = tvKcalUnit;
    this.tvLactateThresholdHeartRateInfo = tvLactateThresholdHeartRateInfo;
    this.tvLactateThresholdHeartRateUnit = tvLactateThresholdHeartRateUnit;
    this.tvLactateThresholdHeartRateValue = tvLactateThresholdHeartRateValue;
    this.tvLastTimeInfo = tvLastTimeInfo;
    this.tvLastTimeValue = tvLastTimeValue;
    this.tvMarathon = tvMarathon;
    this.tvMaxHeart = tvMaxHeart;
    this.tvName = tvName;
    this.tvNeuromuscularTime = tvNeuromuscularTime;
    this.tvNeuromuscularZone = tvNeuromuscularZone;
    this.tvPhysicalAgeInfo = tvPhysicalAgeInfo;
    this.tvPhysicalAgeLevelDes = tvPhysicalAgeLevelDes;
    this.tvPhysicalAgeState = tvPhysicalAgeState;
    this.tvPhysicalAgeValue = tvPhysicalAgeValue;
    this.tvPhysicalStrengthInfo = tvPhysicalStrengthInfo;
    this.tvPhysicalStrengthValue = tvPhysicalStrengthValue;
    this.tvRecoverAfterTime = tvRecoverAfterTime;
    this.tvRecoverCount = tvRecoverCount;
    this.tvRecoverProgress = tvRecoverProgress;
    this.tvRunningAvgAirTime = tvRunningAvgAirTime;
    this.tvRunningAvgLandTime = tvRunningAvgLandTime;
    this.tvRunningAvgValue = tvRunningAvgValue;
    this.tvRunningMaxValue = tvRunningMaxValue;
    this.tvRunningResultTime = tvRunningResultTime;
    this.tvScoreCompare = tvScoreCompare;
    this.tvSportDistance = tvSportDistance;
    this.tvSportKcal = tvSportKcal;
    this.tvSportKcalValue = tvSportKcalValue;
    this.tvSportMatchSpeed = tvSportMatchSpeed;
    this.tvSportMatchSpeedValue = tvSportMatchSpeedValue;
    this.tvSportTime = tvSportTime;
    this.tvSportTimeValue = tvSportTimeValue;
    this.tvSuperEndurance = tvSuperEndurance;
    this.tvSuperEnduranceValue = tvSuperEnduranceValue;
    this.tvThisTimeInfo = tvThisTimeInfo;
    this.tvThisTimeValue = tvThisTimeValue;
    this.tvThresholdTime = tvThresholdTime;
    this.tvThresholdZone = tvThresholdZone;
    this.tvTime = tvTime;
    this.tvTimeAndHeartLevel = tvTimeAndHeartLevel;
    this.tvUnit = tvUnit;
    this.tvVO2MaxLevel = tvVO2MaxLevel;
    this.tvVerticalAmplitudeTitle = tvVerticalAmplitudeTitle;
    this.tvVo2MaxLevelDes = tvVo2MaxLevelDes;
    this.tvVo2MaxTime = tvVo2MaxTime;
    this.tvVo2MaxUnit = tvVo2MaxUnit;
    this.tvVo2MaxValue = tvVo2MaxValue;
    this.tvVo2MaxZone = tvVo2MaxZone;
    this.tvWarmUpTime = tvWarmUpTime;
    this.tvWarmUpZone = tvWarmUpZone;
    this.waveHeartRate = waveHeartRate;
  }

  /**
   * Tracing a call inflate(inflater, parent, false): it forwards to the four-argument overload
   * with DataBindingUtil.getDefaultComponent(), and that overload calls inflateInternal with
   * R.layout.activity_exercise_analyse, parent and false. Under LayoutInflater rules, attachToRoot
   * false uses parent only to shape the layout params, and the caller adds getRoot() to a parent
   * itself. With true, the new hierarchy is added to parent immediately.
   */
  @NonNull
  public static ActivityExerciseAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so callers of this overload never pass
    // one. The value is whatever was last set through DataBindingUtil.setDefaultComponent, or null
    // if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return to this binding type, so
    // the result needs no cast. The layout id is fixed, so this overload always inflates
    // activity_exercise_analyse whatever parent is given.
    return ViewDataBinding.<ActivityExerciseAnalyseBinding>inflateInternal(inflater, R.layout.activity_exercise_analyse, root, attachToRoot, component);
  }

  /**
   * The parentless form. Tracing inflate(inflater): it calls inflate(inflater, defaultComponent),
   * which ends in inflateInternal(inflater, R.layout.activity_exercise_analyse, null, false,
   * defaultComponent). The result is a detached hierarchy the caller must place somewhere itself.
   */
  @NonNull
  public static ActivityExerciseAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument overload, this one takes the component from
    // DataBindingUtil.getDefaultComponent() rather than from its caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is passed as null and attachToRoot as false, because with no parent there is
    // nothing to attach to. The root layout params are then left to the layout itself until the
    // caller adds the view to a container.
    return ViewDataBinding.<ActivityExerciseAnalyseBinding>inflateInternal(inflater, R.layout.activity_exercise_analyse, null, false, component);
  }

  /**
   * Builds a binding over a view tree that already exists instead of inflating a new one. The view
   * passed in has to be the root of a hierarchy inflated from activity_exercise_analyse, since the
   * layout id used for the lookup is fixed to that layout.
   */
  public static ActivityExerciseAnalyseBinding bind(@NonNull View view) {
    // Takes the same default component as the non-deprecated inflate overloads, so bindings made
    // by inflating and by binding an existing view are set up with the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExerciseAnalyseBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the result is cast down to
    // this class. The fixed layout id is what ties the existing view to this binding's layout.
    return (ActivityExerciseAnalyseBinding)bind(component, view, R.layout.activity_exercise_analyse);
  }
}
