/*
 * Holds typed references to the views of R.layout.activity_steps_history: the bar chart, the week,
 * month and year labels, the normal and selected total panels, the overview and info panels, and
 * the included title-bar binding. The constructor assigns each reference once. The inflate
 * overloads build a fresh tree from the layout and the bind overloads wrap an existing one. Both
 * go through ViewDataBinding, which creates ActivityStepsHistoryBindingImpl to map the views into
 * these final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.BarSingleView;

/**
 * Abstract so that ActivityStepsHistoryBindingImpl can do the slot mapping and rebinding; callers
 * should hold this type.
 */
public abstract class ActivityStepsHistoryBinding extends ViewDataBinding {
  /**
   * A project view class used as a chart; only its type is known from this code.
   */
  @NonNull
  public final BarSingleView barView;

  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  /**
   * The layout's root view, which is why the subclass reads it from slot 0 rather than from an id
   * slot.
   */
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llOverViewAverageData;

  @NonNull
  public final LinearLayout llOverViewMildTime;

  /**
   * This panel and llTotalSelectLayout are separate containers, so each keeps its own calories and
   * info text views.
   */
  @NonNull
  public final LinearLayout llTotalNormalLayout;

  @NonNull
  public final LinearLayout llTotalSelectLayout;

  @NonNull
  public final RelativeLayout rlKnowAboutSth;

  @NonNull
  public final ShadowLayout shadowHistoryOverView;

  @NonNull
  public final ShadowLayout shadowKnowAboutSth;

  /**
   * A nested binding for the included title layout, not a View; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvKnowAboutSth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOverViewAverageDataInfo;

  @NonNull
  public final TextView tvOverViewAverageDataUnit;

  @NonNull
  public final TextView tvOverViewAverageDataValue;

  @NonNull
  public final TextView tvOverViewInfo;

  @NonNull
  public final TextView tvOverViewTotalDataInfo;

  @NonNull
  public final TextView tvOverViewTotalDataUnit;

  @NonNull
  public final TextView tvOverViewTotalDataValue;

  @NonNull
  public final TextView tvSelectTotalCalories;

  @NonNull
  public final TextView tvSelectTotalConsumedInfo;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSelectedTotalDate;

  @NonNull
  public final TextView tvTotalCalories;

  @NonNull
  public final TextView tvTotalConsumedInfo;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Views arrive in field-name order, not layout order. _localFieldCount is the number of observed
   * slots; the subclass passes 1, for titleLayout.
   */
  protected ActivityStepsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarSingleView barView, ImageView ivSelectLeft, ImageView ivSelectRight, LinearLayout llBase,
      LinearLayout llOverViewAverageData, LinearLayout llOverViewMildTime,
      LinearLayout llTotalNormalLayout, LinearLayout llTotalSelectLayout,
      RelativeLayout rlKnowAboutSth, ShadowLayout shadowHistoryOverView,
      ShadowLayout shadowKnowAboutSth, LayoutTitleSecBinding titleLayout, TextView tvKnowAboutSth,
      TextView tvMonth, TextView tvOverViewAverageDataInfo, TextView tvOverViewAverageDataUnit,
      TextView tvOverViewAverageDataValue, TextView tvOverViewInfo,
      TextView tvOverViewTotalDataInfo, TextView tvOverViewTotalDataUnit,
      TextView tvOverViewTotalDataValue, TextView tvSelectTotalCalories,
      TextView tvSelectTotalConsumedInfo, TextView tvSelectedDate, TextView tvSelectedTotalDate,
      TextView tvTotalCalories, TextView tvTotalConsumedInfo, TextView tvWeek, TextView tvYear) {
    // ViewDataBinding stores the root and component before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.llOverViewAverageData = llOverViewAverageData;
    this.llOverViewMildTime = llOverViewMildTime;
    this.llTotalNormalLayout = llTotalNormalLayout;
    this.llTotalSelectLayout = llTotalSelectLayout;
    this.rlKnowAboutSth = rlKnowAboutSth;
    this.shadowHistoryOverView = shadowHistoryOverView;
    this.shadowKnowAboutSth = shadowKnowAboutSth;
    this.titleLayout = titleLayout;
    this.tvKnowAboutSth = tvKnowAboutSth;
    this.tvMonth = tvMonth;
    this.tvOverViewAverageDataInfo = tvOverViewAverageDataInfo;
    this.tvOverViewAverageDataUnit = tvOverViewAverageDataUnit;
    this.tvOverViewAverageDataValue = tvOverViewAverageDataValue;
    this.tvOverViewInfo = tvOverViewInfo;
    this.tvOverViewTotalDataInfo = tvOverViewTotalDataInfo;
    this.tvOverViewTotalDataUnit = tvOverViewTotalDataUnit;
    this.tvOverViewTotalDataValue = tvOverViewTotalDataValue;
    this.tvSelectTotalCalories = tvSelectTotalCalories;
    this.tvSelectTotalConsumedInfo = tvSelectTotalConsumedInfo;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedTotalDate = tvSelectedTotalDate;
    this.tvTotalCalories = tvTotalCalories;
    this.tvTotalConsumedInfo = tvTotalConsumedInfo;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  /**
   * When attachToRoot is true, the new tree is added to root; otherwise root only supplies layout
   * params. DataBindingUtil's default component may be null.
   */
  @NonNull
  public static ActivityStepsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_steps_history through DataBindingUtil and returns the
    // binding created for that layout id.
    return ViewDataBinding.<ActivityStepsHistoryBinding>inflateInternal(inflater, R.layout.activity_steps_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until it is attached
    // elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach match the parent-less overload above.
    return ViewDataBinding.<ActivityStepsHistoryBinding>inflateInternal(inflater, R.layout.activity_steps_history, null, false, component);
  }

  public static ActivityStepsHistoryBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_steps_history; a view from another
    // layout would not yield this binding type.
    return (ActivityStepsHistoryBinding)bind(component, view, R.layout.activity_steps_history);
  }
}
