/*
 * Declares the typed fields for the blood-oxygen history layout and the static factories that
 * produce them. Inflation and binding go through ViewDataBinding with
 * R.layout.activity_blood_oxygen_history. The concrete subclass that the library selects resolves
 * each view and hands them all to the protected constructor. Once constructed, every field is
 * final and annotated non-null, so callers read them directly without a lookup by id or a null
 * check.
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
 * Abstract: instances come only through inflate or bind, which return a concrete subclass.
 */
public abstract class ActivityBloodOxygenHistoryBinding extends ViewDataBinding {
  /**
   * Fields are sorted by name, and the constructor takes them in that same order after the three
   * base arguments.
   */
  @NonNull
  public final BarSingleView barView;

  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llTotalNormalLayout;

  @NonNull
  public final LinearLayout llTotalSelectLayout;

  @NonNull
  public final RelativeLayout rlKnowAboutSth;

  @NonNull
  public final ShadowLayout shadowCaloriesLearnMore;

  @NonNull
  public final ShadowLayout shadowHistoryDateSelect;

  /**
   * Unlike its neighbours, this is a binding for the included layout, not a View.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAverageData;

  @NonNull
  public final TextView tvAverageDataInfo;

  @NonNull
  public final TextView tvHighData;

  @NonNull
  public final TextView tvHighDataInfo;

  @NonNull
  public final TextView tvKnowAboutSth;

  @NonNull
  public final TextView tvLowData;

  @NonNull
  public final TextView tvLowDataInfo;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOverViewInfo;

  /**
   * tvSelectTotalCalories sorts before tvSelectedDate because capital T comes before lowercase e
   * in character order.
   */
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
   * Each parameter is stored in the matching field; swapping two arguments of the same type, such
   * as two TextViews, would compile but attach the wrong view to a field.
   */
  protected ActivityBloodOxygenHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarSingleView barView, ImageView ivSelectLeft,
      ImageView ivSelectRight, LinearLayout llBase, LinearLayout llTotalNormalLayout,
      LinearLayout llTotalSelectLayout, RelativeLayout rlKnowAboutSth,
      ShadowLayout shadowCaloriesLearnMore, ShadowLayout shadowHistoryDateSelect,
      LayoutTitleSecBinding titleLayout, TextView tvAverageData, TextView tvAverageDataInfo,
      TextView tvHighData, TextView tvHighDataInfo, TextView tvKnowAboutSth, TextView tvLowData,
      TextView tvLowDataInfo, TextView tvMonth, TextView tvOverViewInfo,
      TextView tvSelectTotalCalories, TextView tvSelectTotalConsumedInfo, TextView tvSelectedDate,
      TextView tvSelectedTotalDate, TextView tvTotalCalories, TextView tvTotalConsumedInfo,
      TextView tvWeek, TextView tvYear) {
    // The parent receives the component, root and observable field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.llTotalNormalLayout = llTotalNormalLayout;
    this.llTotalSelectLayout = llTotalSelectLayout;
    this.rlKnowAboutSth = rlKnowAboutSth;
    this.shadowCaloriesLearnMore = shadowCaloriesLearnMore;
    this.shadowHistoryDateSelect = shadowHistoryDateSelect;
    this.titleLayout = titleLayout;
    this.tvAverageData = tvAverageData;
    this.tvAverageDataInfo = tvAverageDataInfo;
    this.tvHighData = tvHighData;
    this.tvHighDataInfo = tvHighDataInfo;
    this.tvKnowAboutSth = tvKnowAboutSth;
    this.tvLowData = tvLowData;
    this.tvLowDataInfo = tvLowDataInfo;
    this.tvMonth = tvMonth;
    this.tvOverViewInfo = tvOverViewInfo;
    this.tvSelectTotalCalories = tvSelectTotalCalories;
    this.tvSelectTotalConsumedInfo = tvSelectTotalConsumedInfo;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedTotalDate = tvSelectedTotalDate;
    this.tvTotalCalories = tvTotalCalories;
    this.tvTotalConsumedInfo = tvTotalConsumedInfo;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ActivityBloodOxygenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot controls whether the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxygenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below, and both use the same layout
    // id.
    return ViewDataBinding.<ActivityBloodOxygenHistoryBinding>inflateInternal(inflater, R.layout.activity_blood_oxygen_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBloodOxygenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxygenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned unattached and the root
    // element's layout parameters are not applied against a container.
    return ViewDataBinding.<ActivityBloodOxygenHistoryBinding>inflateInternal(inflater, R.layout.activity_blood_oxygen_history, null, false, component);
  }

  public static ActivityBloodOxygenHistoryBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodOxygenHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view inflated from this layout; the cast assumes that view's
    // binding is of this type.
    return (ActivityBloodOxygenHistoryBinding)bind(component, view, R.layout.activity_blood_oxygen_history);
  }
}
