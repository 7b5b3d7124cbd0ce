/*
 * Declares typed handles for the views of the activity_heart_rate_history layout and the static
 * entry points that inflate or attach it. Each public field is final and set once by the protected
 * constructor from values a subclass supplies, so the handles stay fixed for the binding's
 * lifetime. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_heart_rate_history. The shorter overloads fill in the default binding
 * component and, for the shortest form, a null parent with attachToRoot false. The bind overloads
 * wrap a view that is already inflated instead of inflating a new one.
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

public abstract class ActivityHeartRateHistoryBinding extends ViewDataBinding {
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
  public final ShadowLayout shadowHistoryDateSelect;

  @NonNull
  public final ShadowLayout shadowHistoryDetailView;

  @NonNull
  public final ShadowLayout shadowHistoryOverView;

  /**
   * Holds the included title layout's own binding rather than a plain view, so it carries its own
   * pending state.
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
   * Parameters are ordered by field name, and a subclass must pass each view in exactly that
   * order; most share the type TextView, so a swapped pair would still compile.
   */
  protected ActivityHeartRateHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarSingleView barView, ImageView ivSelectLeft, ImageView ivSelectRight,
      LinearLayout llBase, LinearLayout llTotalNormalLayout, LinearLayout llTotalSelectLayout,
      RelativeLayout rlKnowAboutSth, ShadowLayout shadowHistoryDateSelect,
      ShadowLayout shadowHistoryDetailView, ShadowLayout shadowHistoryOverView,
      LayoutTitleSecBinding titleLayout, TextView tvAverageData, TextView tvAverageDataInfo,
      TextView tvHighData, TextView tvHighDataInfo, TextView tvKnowAboutSth, TextView tvLowData,
      TextView tvLowDataInfo, TextView tvMonth, TextView tvOverViewInfo,
      TextView tvSelectTotalCalories, TextView tvSelectTotalConsumedInfo, TextView tvSelectedDate,
      TextView tvSelectedTotalDate, TextView tvTotalCalories, TextView tvTotalConsumedInfo,
      TextView tvWeek, TextView tvYear) {
    // The superclass must be set up first; _localFieldCount sizes the table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.llTotalNormalLayout = llTotalNormalLayout;
    this.llTotalSelectLayout = llTotalSelectLayout;
    this.rlKnowAboutSth = rlKnowAboutSth;
    this.shadowHistoryDateSelect = shadowHistoryDateSelect;
    this.shadowHistoryDetailView = shadowHistoryDetailView;
    this.shadowHistoryOverView = shadowHistoryOverView;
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
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the component overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot straight through; with attachToRoot false the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding machinery and returns the binding created for
    // it.
    return ViewDataBinding.<ActivityHeartRateHistoryBinding>inflateInternal(inflater, R.layout.activity_heart_rate_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot false, so the returned
    // root is attached nowhere.
    return ViewDataBinding.<ActivityHeartRateHistoryBinding>inflateInternal(inflater, R.layout.activity_heart_rate_history, null, false, component);
  }

  public static ActivityHeartRateHistoryBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Obtains the binding for view under this layout id and casts it to this type.
    return (ActivityHeartRateHistoryBinding)bind(component, view, R.layout.activity_heart_rate_history);
  }
}
