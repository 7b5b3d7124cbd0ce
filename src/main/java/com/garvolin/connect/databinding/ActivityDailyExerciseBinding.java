/*
 * Declares the view binding for the activity_daily_exercise layout. It holds one final, typed
 * reference per identified view, plus a nested binding for the included title bar. The views form
 * a date list, a running-target row, three progress rows (calories, steps, length of time) and
 * three statistics cards (energy consumption, step count, exercise duration). Each progress row
 * has a HorizontalProgress with current, symbol, target and result texts; each card has a shadow,
 * a row, an image, four texts and a BarSingleView. Callers get instances from the static inflate
 * and bind factories, which pass the layout id to ViewDataBinding, while
 * ActivityDailyExerciseBindingImpl supplies the constructor arguments.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.connect.view.HorizontalProgress;
import com.garvolin.connect.view.RecyclerViewDisableFling;

/**
 * Abstract so that this class only holds the wiring, while dirty tracking and rebinding live in
 * the Impl subclass. The fields are public and final and are set once by the constructor, so
 * callers read them directly after inflate or bind.
 */
public abstract class ActivityDailyExerciseBinding extends ViewDataBinding {
  /**
   * Bar view of the energy consumption card. In the Impl's slot order it closes that card, after
   * the card's shadow, row, image and four texts (slots 26 to 33).
   */
  @NonNull
  public final BarSingleView barViewEnergyConsumption;

  /**
   * Bar view of the exercise duration card, slot 49, which is the last slot of the whole layout.
   */
  @NonNull
  public final BarSingleView barViewExerciseDurationStatistics;

  /**
   * Bar view of the step count card, slot 41, which closes the run of slots 34 to 41 for that
   * card.
   */
  @NonNull
  public final BarSingleView barViewStepCountStatistics;

  /**
   * Progress bar of the calories row, slot 13; the row's five texts occupy slots 8 to 12 just
   * before it.
   */
  @NonNull
  public final HorizontalProgress hpCalories;

  /**
   * Progress bar of the length-of-time row, slot 25, after its five texts in slots 20 to 24.
   */
  @NonNull
  public final HorizontalProgress hpLengthOfTime;

  /**
   * Progress bar of the steps row, slot 19, after its five texts in slots 14 to 18.
   */
  @NonNull
  public final HorizontalProgress hpStepsCount;

  @NonNull
  public final ImageView ivEnergyRight;

  /**
   * Image of the running-target row, slot 6, placed between tvSelectedDate (5) and
   * tvRunningTargetInfo (7).
   */
  @NonNull
  public final ImageView ivRunningTarget;

  @NonNull
  public final ImageView ivStepRight;

  @NonNull
  public final ImageView ivTimeRight;

  /**
   * Date list at slot 2, the first view after the included title bar in slot 1.
   */
  @NonNull
  public final RecyclerViewDisableFling recyclerDate;

  /**
   * Rows of the three cards and the running-target row are LinearLayouts. Each card row comes
   * right after its ShadowLayout in slot order, e.g. shadowEnergyConsumptionLayout is 26 and
   * rlEnergyConsumption is 27.
   */
  @NonNull
  public final LinearLayout rlEnergyConsumption;

  @NonNull
  public final LinearLayout rlExerciseDurationStatistics;

  @NonNull
  public final LinearLayout rlRunningTarget;

  @NonNull
  public final LinearLayout rlStepCountStatistics;

  @NonNull
  public final ShadowLayout shadowEnergyConsumptionLayout;

  @NonNull
  public final ShadowLayout shadowExerciseDurationStatisticsLayout;

  /**
   * Shadow at slot 3, which comes before the running-target row at slot 4, the same
   * shadow-then-row pattern as the cards.
   */
  @NonNull
  public final ShadowLayout shadowSportLayout;

  @NonNull
  public final ShadowLayout shadowStepCountStatisticsLayout;

  /**
   * Binding of the included layout_title_sec, not a View. The Impl registers it as a contained
   * binding, so its invalidation, pending checks and lifecycle owner follow this binding's; reach
   * its views through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesCurrentSym;

  @NonNull
  public final TextView tvCaloriesCurrentValue;

  @NonNull
  public final TextView tvCaloriesResult;

  @NonNull
  public final TextView tvCaloriesTargetValue;

  /**
   * Each card has four texts in the slot order result, value, target, unit (29 to 32 for energy),
   * even though the fields here are listed alphabetically.
   */
  @NonNull
  public final TextView tvEnergyConsumptionResult;

  @NonNull
  public final TextView tvEnergyConsumptionTarget;

  @NonNull
  public final TextView tvEnergyConsumptionUnit;

  @NonNull
  public final TextView tvEnergyConsumptionValue;

  @NonNull
  public final TextView tvExerciseDurationStatisticsResult;

  @NonNull
  public final TextView tvExerciseDurationStatisticsTarget;

  @NonNull
  public final TextView tvExerciseDurationStatisticsUnit;

  @NonNull
  public final TextView tvExerciseDurationStatisticsValue;

  @NonNull
  public final TextView tvLengthOfTime;

  @NonNull
  public final TextView tvLengthOfTimeCurrentSym;

  @NonNull
  public final TextView tvLengthOfTimeCurrentValue;

  @NonNull
  public final TextView tvLengthOfTimeResult;

  @NonNull
  public final TextView tvLengthOfTimeTargetValue;

  @NonNull
  public final TextView tvRunningTargetInfo;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvStepCountStatisticsResult;

  @NonNull
  public final TextView tvStepCountStatisticsTarget;

  @NonNull
  public final TextView tvStepCountStatisticsUnit;

  @NonNull
  public final TextView tvStepCountStatisticsValue;

  @NonNull
  public final TextView tvStepsCount;

  @NonNull
  public final TextView tvStepsCountCurrentSym;

  @NonNull
  public final TextView tvStepsCountCurrentValue;

  @NonNull
  public final TextView tvStepsCountResult;

  @NonNull
  public final TextView tvStepsCountTargetValue;

  /**
   * Stores each view exactly as passed. The parameter list is alphabetical by field name, and the
   * Impl must pass its cast slots in exactly this order. Neighbouring parameters share a type, so
   * a swapped pair would still compile but bind the wrong views.
   */
  protected ActivityDailyExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarSingleView barViewEnergyConsumption, BarSingleView barViewExerciseDurationStatistics,
      BarSingleView barViewStepCountStatistics, HorizontalProgress hpCalories,
      HorizontalProgress hpLengthOfTime, HorizontalProgress hpStepsCount, ImageView ivEnergyRight,
      ImageView ivRunningTarget, ImageView ivStepRight, ImageView ivTimeRight,
      RecyclerViewDisableFling recyclerDate, LinearLayout rlEnergyConsumption,
      LinearLayout rlExerciseDurationStatistics, LinearLayout rlRunningTarget,
      LinearLayout rlStepCountStatistics, ShadowLayout shadowEnergyConsumptionLayout,
      ShadowLayout shadowExerciseDurationStatisticsLayout, ShadowLayout shadowSportLayout,
      ShadowLayout shadowStepCountStatisticsLayout, LayoutTitleSecBinding titleLayout,
      TextView tvCalories, TextView tvCaloriesCurrentSym, TextView tvCaloriesCurrentValue,
      TextView tvCaloriesResult, TextView tvCaloriesTargetValue, TextView tvEnergyConsumptionResult,
      TextView tvEnergyConsumptionTarget, TextView tvEnergyConsumptionUnit,
      TextView tvEnergyConsumptionValue, TextView tvExerciseDurationStatisticsResult,
      TextView tvExerciseDurationStatisticsTarget, TextView tvExerciseDurationStatisticsUnit,
      TextView tvExerciseDurationStatisticsValue, TextView tvLengthOfTime,
      TextView tvLengthOfTimeCurrentSym, TextView tvLengthOfTimeCurrentValue,
      TextView tvLengthOfTimeResult, TextView tvLengthOfTimeTargetValue,
      TextView tvRunningTargetInfo, TextView tvSelectedDate, TextView tvStepCountStatisticsResult,
      TextView tvStepCountStatisticsTarget, TextView tvStepCountStatisticsUnit,
      TextView tvStepCountStatisticsValue, TextView tvStepsCount, TextView tvStepsCountCurrentSym,
      TextView tvStepsCountCurrentValue, TextView tvStepsCountResult,
      TextView tvStepsCountTargetValue) {
    // Must run first. _localFieldCount tells ViewDataBinding how many observed local fields to
    // track; the Impl passes 1, for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barViewEnergyConsumption = barViewEnergyConsumption;
    this.barViewExerciseDurationStatistics = barViewExerciseDurationStatistics;
    this.barViewStepCountStatistics = barViewStepCountStatistics;
    this.hpCalories = hpCalories;
    this.hpLengthOfTime = hpLengthOfTime;
    this.hpStepsCount = hpStepsCount;
    this.ivEnergyRight = ivEnergyRight;
    this.ivRunningTarget = ivRunningTarget;
    this.ivStepRight = ivStepRight;
    this.ivTimeRight = ivTimeRight;
    this.recyclerDate = recyclerDate;
    this.rlEnergyConsumption = rlEnergyConsumption;
    this.rlExerciseDurationStatistics = rlExerciseDurationStatistics;
    this.rlRunningTarget = rlRunningTarget;
    this.rlStepCountStatistics = rlStepCountStatistics;
    this.shadowEnergyConsumptionLayout = shadowEnergyConsumptionLayout;
    this.shadowExerciseDurationStatisticsLayout = shadowExerciseDurationStatisticsLayout;
    this.shadowSportLayout = shadowSportLayout;
    this.shadowStepCountStatisticsLayout = shadowStepCountStatisticsLayout;
    this.titleLayout = titleLayout;
    this.tvCalories = tvCalories;
    this.tvCaloriesCurrentSym = tvCaloriesCurrentSym;
    this.tvCaloriesCurrentValue = tvCaloriesCurrentValue;
    this.tvCaloriesResult = tvCaloriesResult;
    this.tvCaloriesTargetValue = tvCaloriesTargetValue;
    this.tvEnergyConsumptionResult = tvEnergyConsumptionResult;
    this.tvEnergyConsumptionTarget = tvEnergyConsumptionTarget;
    this.tvEnergyConsumptionUnit = tvEnergyConsumptionUnit;
    this.tvEnergyConsumptionValue = tvEnergyConsumptionValue;
    this.tvExerciseDurationStatisticsResult = tvExerciseDurationStatisticsResult;
    this.tvExerciseDurationStatisticsTarget = tvExerciseDurationStatisticsTarget;
    this.tvExerciseDurationStatisticsUnit = tvExerciseDurationStatisticsUnit;
    this.tvExerciseDurationStatisticsValue = tvExerciseDurationStatisticsValue;
    this.tvLengthOfTime = tvLengthOfTime;
    this.tvLengthOfTimeCurrentSym = tvLengthOfTimeCurrentSym;
    this.tvLengthOfTimeCurrentValue = tvLengthOfTimeCurrentValue;
    this.tvLengthOfTimeResult = tvLengthOfTimeResult;
    this.tvLengthOfTimeTargetValue = tvLengthOfTimeTargetValue;
    this.tvRunningTargetInfo = tvRunningTargetInfo;
    this.tvSelectedDate = tvSelectedDate;
    this.tvStepCountStatisticsResult = tvStepCountStatisticsResult;
    this.tvStepCountStatisticsTarget = tvStepCountStatisticsTarget;
    this.tvStepCountStatisticsUnit = tvStepCountStatisticsUnit;
    this.tvStepCountStatisticsValue = tvStepCountStatisticsValue;
    this.tvStepsCount = tvStepsCount;
    this.tvStepsCountCurrentSym = tvStepsCountCurrentSym;
    this.tvStepsCountCurrentValue = tvStepsCountCurrentValue;
    this.tvStepsCountResult = tvStepsCountResult;
    this.tvStepsCountTargetValue = tvStepsCountTargetValue;
  }

  /**
   * Inflates a detached tree, with no parent and not attached, using the default binding
   * component. The caller then uses the returned binding's root, for example as content or by
   * adding it to a parent.
   */
  @NonNull
  public static ActivityDailyExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component. Passing a null parent with attachToRoot false
   * means the root's layout params are not generated from any parent.
   */
  @Deprecated
  @NonNull
  public static ActivityDailyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyExerciseBinding>inflateInternal(inflater, R.layout.activity_daily_exercise, null, false, component);
  }

  /**
   * Parent-aware inflation: with attachToRoot true the tree is added to root immediately; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static ActivityDailyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parent-aware form that takes the component explicitly. All inflate overloads end in
   * inflateInternal with the same fixed layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityDailyExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyExerciseBinding>inflateInternal(inflater, R.layout.activity_daily_exercise, root, attachToRoot, component);
  }

  /**
   * Binds a tree that already exists, using the default component. The view must come from
   * activity_daily_exercise, or the binding's fields will not match its views.
   */
  @NonNull
  public static ActivityDailyExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDailyExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind resolves the binding for this layout id and returns the
    // base type, hence the cast.
    return (ActivityDailyExerciseBinding)bind(component, view, R.layout.activity_daily_exercise);
  }
}
