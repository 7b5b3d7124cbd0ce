/*
 * Declares typed view handles for the activity_guard_hearttem layout and the static entry points
 * that create them. The inflate overloads inflate that layout, optionally into a parent, and
 * bind(View) wraps a view tree already inflated from it. Each path ends in the library's lookup by
 * layout id, which builds the concrete subclass whose protected constructor fills the final fields
 * once, before any caller sees the object. Callers then read views straight from the public fields
 * without findViewById. No variables or setters are declared, so the class exposes views only.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.view.MyTableViewHorizontal;

public abstract class ActivityGuardHearttemBinding extends ViewDataBinding {
  /**
   * The field name matches the view id R.id.MyTabView, hence the capital first letter.
   */
  @NonNull
  public final MyTableViewHorizontal MyTabView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llSelectItem;

  @NonNull
  public final LinearLayout llSenseInfo;

  @NonNull
  public final RelativeLayout rlAbnormal;

  @NonNull
  public final RelativeLayout rlDayOve;

  @NonNull
  public final RelativeLayout rlMonthOve;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout rlWeekOve;

  /**
   * The binding only exposes this RecyclerView and sets no adapter or layout manager on it, so the
   * caller must supply both before anything is shown.
   */
  @NonNull
  public final RecyclerView rvAbnormal;

  @NonNull
  public final TextView tvAbnormal;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayOve;

  @NonNull
  public final TextView tvDayOveValue;

  @NonNull
  public final TextView tvDaySelectTime;

  @NonNull
  public final TextView tvHighDes;

  @NonNull
  public final TextView tvHighRecord;

  @NonNull
  public final TextView tvLowDes;

  @NonNull
  public final TextView tvLowrecord;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthOve;

  @NonNull
  public final TextView tvMonthOveValue;

  @NonNull
  public final TextView tvMonthSelectTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekOve;

  @NonNull
  public final TextView tvWeekOveValue;

  @NonNull
  public final TextView tvWeekSelectTime;

  /**
   * Parameters are sorted by field name, not by position in the layout, and a subclass must pass
   * its views in exactly this order; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ActivityGuardHearttemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTableViewHorizontal MyTabView, ImageButton ibBack, LinearLayout llSelectItem,
      LinearLayout llSenseInfo, RelativeLayout rlAbnormal, RelativeLayout rlDayOve,
      RelativeLayout rlMonthOve, RelativeLayout rlTitlebar, RelativeLayout rlWeekOve,
      RecyclerView rvAbnormal, TextView tvAbnormal, TextView tvDay, TextView tvDayOve,
      TextView tvDayOveValue, TextView tvDaySelectTime, TextView tvHighDes, TextView tvHighRecord,
      TextView tvLowDes, TextView tvLowrecord, TextView tvMonth, TextView tvMonthOve,
      TextView tvMonthOveValue, TextView tvMonthSelectTime, TextView tvTitle, TextView tvWeek,
      TextView tvWeekOve, TextView tvWeekOveValue, TextView tvWeekSelectTime) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.MyTabView = MyTabView;
    this.ibBack = ibBack;
    this.llSelectItem = llSelectItem;
    this.llSenseInfo = llSenseInfo;
    this.rlAbnormal = rlAbnormal;
    this.rlDayOve = rlDayOve;
    this.rlMonthOve = rlMonthOve;
    this.rlTitlebar = rlTitlebar;
    this.rlWeekOve = rlWeekOve;
    this.rvAbnormal = rvAbnormal;
    this.tvAbnormal = tvAbnormal;
    this.tvDay = tvDay;
    this.tvDayOve = tvDayOve;
    this.tvDayOveValue = tvDayOveValue;
    this.tvDaySelectTime = tvDaySelectTime;
    this.tvHighDes = tvHighDes;
    this.tvHighRecord = tvHighRecord;
    this.tvLowDes = tvLowDes;
    this.tvLowrecord = tvLowrecord;
    this.tvMonth = tvMonth;
    this.tvMonthOve = tvMonthOve;
    this.tvMonthOveValue = tvMonthOveValue;
    this.tvMonthSelectTime = tvMonthSelectTime;
    this.tvTitle = tvTitle;
    this.tvWeek = tvWeek;
    this.tvWeekOve = tvWeekOve;
    this.tvWeekOveValue = tvWeekOveValue;
    this.tvWeekSelectTime = tvWeekSelectTime;
  }

  @NonNull
  public static ActivityGuardHearttemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuardHearttemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<ActivityGuardHearttemBinding>inflateInternal(inflater, R.layout.activity_guard_hearttem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuardHearttemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to
    // some container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGuardHearttemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityGuardHearttemBinding>inflateInternal(inflater, R.layout.activity_guard_hearttem, null, false, component);
  }

  public static ActivityGuardHearttemBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_guard_hearttem, since the lookup
    // is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuardHearttemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding for R.layout.activity_guard_hearttem; a
    // view from a different layout does not yield this type.
    return (ActivityGuardHearttemBinding)bind(component, view, R.layout.activity_guard_hearttem);
  }
}
