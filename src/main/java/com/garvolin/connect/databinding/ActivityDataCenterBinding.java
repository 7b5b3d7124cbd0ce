/*
 * Exposes the views of the activity_data_center layout as typed, public final fields, so callers
 * read them directly instead of looking them up by id. The static inflate and bind factories give
 * the layout resource to the data binding library. The library builds the concrete subclass, whose
 * constructor receives every view and stores it here. The fields form six paired RelativeLayout
 * and ShadowLayout groups with their text views, plus the nested title binding. Non-deprecated
 * factories pass DataBindingUtil's default component, and the deprecated overloads take an
 * explicit one.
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

public abstract class ActivityDataCenterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBloodOxygenHistory;

  @NonNull
  public final RelativeLayout rlCalorieHistory;

  @NonNull
  public final RelativeLayout rlExerciseTimeHistory;

  @NonNull
  public final RelativeLayout rlHeartRateHistory;

  @NonNull
  public final RelativeLayout rlRunRecord;

  @NonNull
  public final RelativeLayout rlStepsHistory;

  @NonNull
  public final ShadowLayout shadowBloodOxygenHistory;

  @NonNull
  public final ShadowLayout shadowCalorieHistory;

  @NonNull
  public final ShadowLayout shadowExerciseTimeHistory;

  @NonNull
  public final ShadowLayout shadowHeartRateHistory;

  @NonNull
  public final ShadowLayout shadowRunRecord;

  @NonNull
  public final ShadowLayout shadowStepsHistory;

  /**
   * Typed as a nested binding rather than a View because the title comes from an included layout
   * with its own binding object; reach its views through that binding or its getRoot().
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvBloodOxygenDataAct;

  @NonNull
  public final TextView tvBloodOxygenDataTarget;

  @NonNull
  public final TextView tvBloodOxygenDataUnit;

  @NonNull
  public final TextView tvCaloriesSpend;

  @NonNull
  public final TextView tvCaloriesSpendDataAct;

  @NonNull
  public final TextView tvCaloriesSpendDataTarget;

  @NonNull
  public final TextView tvCaloriesSpendDataUnit;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvExerciseTimeDataAct;

  @NonNull
  public final TextView tvExerciseTimeDataTarget;

  @NonNull
  public final TextView tvExerciseTimeDataUnit;

  @NonNull
  public final TextView tvHeartRate;

  /**
   * The heart-rate group has only actual-value and unit text views, unlike the blood oxygen,
   * calorie, exercise time and steps groups, which also carry a target view.
   */
  @NonNull
  public final TextView tvHeartRateDataAct;

  @NonNull
  public final TextView tvHeartRateDataUnit;

  @NonNull
  public final TextView tvLastDays;

  @NonNull
  public final TextView tvRunHistory;

  /**
   * The run record group pairs a length and a spent-time value, each with its own unit view,
   * instead of the actual, target and unit pattern.
   */
  @NonNull
  public final TextView tvRunLength;

  @NonNull
  public final TextView tvRunLengthUnit;

  @NonNull
  public final TextView tvRunSpendTime;

  @NonNull
  public final TextView tvRunSpendTimeUnit;

  @NonNull
  public final TextView tvStepsStatistics;

  @NonNull
  public final TextView tvStepsStatisticsDataAct;

  @NonNull
  public final TextView tvStepsStatisticsDataTarget;

  @NonNull
  public final TextView tvStepsStatisticsDataUnit;

  /**
   * The parameter order is the field order declared above, and the subclass must pass views in
   * exactly that order, since every argument is a view type and a swapped pair of the same type
   * would still compile; _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityDataCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlBloodOxygenHistory, RelativeLayout rlCalorieHistory,
      RelativeLayout rlExerciseTimeHistory, RelativeLayout rlHeartRateHistory,
      RelativeLayout rlRunRecord, RelativeLayout rlStepsHistory,
      ShadowLayout shadowBloodOxygenHistory, ShadowLayout shadowCalorieHistory,
      ShadowLayout shadowExerciseTimeHistory, ShadowLayout shadowHeartRateHistory,
      ShadowLayout shadowRunRecord, ShadowLayout shadowStepsHistory,
      LayoutTitleSecBinding titleLayout, TextView tvBloodOxygen, TextView tvBloodOxygenDataAct,
      TextView tvBloodOxygenDataTarget, TextView tvBloodOxygenDataUnit, TextView tvCaloriesSpend,
      TextView tvCaloriesSpendDataAct, TextView tvCaloriesSpendDataTarget,
      TextView tvCaloriesSpendDataUnit, TextView tvExerciseTime, TextView tvExerciseTimeDataAct,
      TextView tvExerciseTimeDataTarget, TextView tvExerciseTimeDataUnit, TextView tvHeartRate,
      TextView tvHeartRateDataAct, TextView tvHeartRateDataUnit, TextView tvLastDays,
      TextView tvRunHistory, TextView tvRunLength, TextView tvRunLengthUnit, TextView tvRunSpendTime,
      TextView tvRunSpendTimeUnit, TextView tvStepsStatistics, TextView tvStepsStatisticsDataAct,
      TextView tvStepsStatisticsDataTarget, TextView tvStepsStatisticsDataUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBloodOxygenHistory = rlBloodOxygenHistory;
    this.rlCalorieHistory = rlCalorieHistory;
    this.rlExerciseTimeHistory = rlExerciseTimeHistory;
    this.rlHeartRateHistory = rlHeartRateHistory;
    this.rlRunRecord = rlRunRecord;
    this.rlStepsHistory = rlStepsHistory;
    this.shadowBloodOxygenHistory = shadowBloodOxygenHistory;
    this.shadowCalorieHistory = shadowCalorieHistory;
    this.shadowExerciseTimeHistory = shadowExerciseTimeHistory;
    this.shadowHeartRateHistory = shadowHeartRateHistory;
    this.shadowRunRecord = shadowRunRecord;
    this.shadowStepsHistory = shadowStepsHistory;
    this.titleLayout = titleLayout;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvBloodOxygenDataAct = tvBloodOxygenDataAct;
    this.tvBloodOxygenDataTarget = tvBloodOxygenDataTarget;
    this.tvBloodOxygenDataUnit = tvBloodOxygenDataUnit;
    this.tvCaloriesSpend = tvCaloriesSpend;
    this.tvCaloriesSpendDataAct = tvCaloriesSpendDataAct;
    this.tvCaloriesSpendDataTarget = tvCaloriesSpendDataTarget;
    this.tvCaloriesSpendDataUnit = tvCaloriesSpendDataUnit;
    this.tvExerciseTime = tvExerciseTime;
    this.tvExerciseTimeDataAct = tvExerciseTimeDataAct;
    this.tvExerciseTimeDataTarget = tvExerciseTimeDataTarget;
    this.tvExerciseTimeDataUnit = tvExerciseTimeDataUnit;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateDataAct = tvHeartRateDataAct;
    this.tvHeartRateDataUnit = tvHeartRateDataUnit;
    this.tvLastDays = tvLastDays;
    this.tvRunHistory = tvRunHistory;
    this.tvRunLength = tvRunLength;
    this.tvRunLengthUnit = tvRunLengthUnit;
    this.tvRunSpendTime = tvRunSpendTime;
    this.tvRunSpendTimeUnit = tvRunSpendTimeUnit;
    this.tvStepsStatistics = tvStepsStatistics;
    this.tvStepsStatisticsDataAct = tvStepsStatisticsDataAct;
    this.tvStepsStatisticsDataTarget = tvStepsStatisticsDataTarget;
    this.tvStepsStatisticsDataUnit = tvStepsStatisticsDataUnit;
  }

  /**
   * Inflates activity_data_center into root; when attachToRoot is false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through DataBindingUtil with the given
    // component and returns the binding registered for that layout, cast to this type.
    return ViewDataBinding.<ActivityDataCenterBinding>inflateInternal(inflater, R.layout.activity_data_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout parameters apply to the inflated root
    // and nothing is attached.
    return ViewDataBinding.<ActivityDataCenterBinding>inflateInternal(inflater, R.layout.activity_data_center, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_data_center layout, because the lookup is
   * keyed by that layout id.
   */
  @NonNull
  public static ActivityDataCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDataCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked because ViewDataBinding.bind is generic; it holds as long as the
    // layout id maps to this binding class.
    return (ActivityDataCenterBinding)bind(component, view, R.layout.activity_data_center);
  }
}
