/*
 * Declares the typed view fields for the run-history screen and the static entry points that
 * create them. The inflate overloads inflate R.layout.activity_run_history through
 * inflateInternal, and the bind overloads attach to a view that is already inflated. The forms
 * without a component supply DataBindingUtil.getDefaultComponent(). The data binding library picks
 * the concrete subclass and calls the protected constructor with the views it found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityRunHistoryBinding extends ViewDataBinding {
  @NonNull
  public final com.garvolin.connect.view.BarSingleView barView;

  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final RecyclerView recyclerHistoryData;

  @NonNull
  public final ShadowLayout shadowRunHistoryDateSelect;

  @NonNull
  public final ShadowLayout shadowRunHistoryDetailView;

  /**
   * The title bar is an included layout, so this field is that layout's own binding rather than a
   * View. Its views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAverageMatchSpeed;

  @NonNull
  public final TextView tvCompleteTimes;

  @NonNull
  public final TextView tvConsumedKal;

  @NonNull
  public final TextView tvConsumedKalInfo;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRunDuration;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. Each view argument
   * is stored in the field of the same name, once, and never reassigned.
   */
  protected ActivityRunHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.garvolin.connect.view.BarSingleView barView, ImageView ivSelectLeft, ImageView ivSelectRight,
      LinearLayout llBase, RecyclerView recyclerHistoryData,
      ShadowLayout shadowRunHistoryDateSelect, ShadowLayout shadowRunHistoryDetailView,
      LayoutTitleSecBinding titleLayout, TextView tvAverageMatchSpeed, TextView tvCompleteTimes,
      TextView tvConsumedKal, TextView tvConsumedKalInfo, TextView tvMiles, TextView tvMonth,
      TextView tvRunDuration, TextView tvSelectedDate, TextView tvWeek, TextView tvYear) {
    // The base constructor must run first; it records the root view and sizes the array of
    // local-field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.recyclerHistoryData = recyclerHistoryData;
    this.shadowRunHistoryDateSelect = shadowRunHistoryDateSelect;
    this.shadowRunHistoryDetailView = shadowRunHistoryDetailView;
    this.titleLayout = titleLayout;
    this.tvAverageMatchSpeed = tvAverageMatchSpeed;
    this.tvCompleteTimes = tvCompleteTimes;
    this.tvConsumedKal = tvConsumedKal;
    this.tvConsumedKalInfo = tvConsumedKalInfo;
    this.tvMiles = tvMiles;
    this.tvMonth = tvMonth;
    this.tvRunDuration = tvRunDuration;
    this.tvSelectedDate = tvSelectedDate;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ActivityRunHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<ActivityRunHistoryBinding>inflateInternal(inflater, R.layout.activity_run_history, null, false, component);
  }

  @NonNull
  public static ActivityRunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. The returned binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<ActivityRunHistoryBinding>inflateInternal(inflater, R.layout.activity_run_history, root, attachToRoot, component);
  }

  public static ActivityRunHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRunHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding of this type for R.layout.activity_run_history.
    return (ActivityRunHistoryBinding)bind(component, view, R.layout.activity_run_history);
  }
}
