/*
 * Holds typed references to the views of the activity_exercice_time_history layout: one final
 * field per view, plus a nested binding for the included title layout. Every field is set once in
 * the protected constructor, which a concrete subclass calls with the views in parameter order.
 * The overloads without a component pass DataBindingUtil's default component to their Object-typed
 * twins. Those twins call into ViewDataBinding with R.layout.activity_exercice_time_history.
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

public abstract class ActivityExerciceTimeHistoryBinding extends ViewDataBinding {
  /**
   * Typed as the custom BarSingleView, so callers reach its own methods directly without casting.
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
  public final ShadowLayout shadowHistoryOverView;

  /**
   * This is a binding object for an included layout, not a view; its fields reach the views inside
   * that include.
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
   * Parameter order is the contract with the subclass. Many parameters share the TextView type, so
   * two of them passed in swapped order would compile yet point fields at the wrong views.
   */
  protected ActivityExerciceTimeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarSingleView barView, ImageView ivSelectLeft, ImageView ivSelectRight,
      LinearLayout llBase, LinearLayout llTotalNormalLayout, LinearLayout llTotalSelectLayout,
      RelativeLayout rlKnowAboutSth, ShadowLayout shadowHistoryOverView,
      LayoutTitleSecBinding titleLayout, TextView tvAverageData, TextView tvAverageDataInfo,
      TextView tvHighData, TextView tvHighDataInfo, TextView tvKnowAboutSth, TextView tvLowData,
      TextView tvLowDataInfo, TextView tvMonth, TextView tvOverViewInfo,
      TextView tvSelectTotalCalories, TextView tvSelectTotalConsumedInfo, TextView tvSelectedDate,
      TextView tvSelectedTotalDate, TextView tvTotalCalories, TextView tvTotalConsumedInfo,
      TextView tvWeek, TextView tvYear) {
    // _localFieldCount is the number of observable fields, such as included bindings, that the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.llTotalNormalLayout = llTotalNormalLayout;
    this.llTotalSelectLayout = llTotalSelectLayout;
    this.rlKnowAboutSth = rlKnowAboutSth;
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
  public static ActivityExerciceTimeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExerciceTimeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and builds the binding in one call; the cast narrows the generic result
    // to this type.
    return (ActivityExerciceTimeHistoryBinding)ViewDataBinding.<ActivityExerciceTimeHistoryBinding>inflateInternal(inflater, R.layout.activity_exercice_time_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityExerciceTimeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a parent: the root view is created detached, with a null root and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExerciceTimeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument form with root null and attachToRoot false, but with a
    // caller-chosen binding component.
    return (ActivityExerciceTimeHistoryBinding)ViewDataBinding.<ActivityExerciceTimeHistoryBinding>inflateInternal(inflater, R.layout.activity_exercice_time_history, null, false, bindingComponent);
  }

  public static ActivityExerciceTimeHistoryBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from this layout instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityExerciceTimeHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (ActivityExerciceTimeHistoryBinding)bind(bindingComponent, view, R.layout.activity_exercice_time_history);
  }
}
