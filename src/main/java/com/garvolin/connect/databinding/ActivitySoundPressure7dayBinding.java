/*
 * Declares the typed view fields of the sound-pressure 7-day layout and the static factories that
 * produce a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_sound_pressure_7day, and bind ends in ViewDataBinding's bind with the same
 * layout id. Both use DataBindingUtil's default component when none is given. The subclass
 * ActivitySoundPressure7dayBindingImpl unpacks the mapped views and passes them to the protected
 * constructor, which stores each one in a final field.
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
 * Declared abstract so the framework can return the implementation subclass. Every field is final
 * and assigned once in the constructor. The fields hold only views plus one nested binding, never
 * data.
 */
public abstract class ActivitySoundPressure7dayBinding extends ViewDataBinding {
  /**
   * Receives slot 34 from the implementation, while barSoundView receives slot 33. Both are the
   * custom BarSingleView type.
   */
  @NonNull
  public final BarSingleView barListenView;

  @NonNull
  public final BarSingleView barSoundView;

  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  /**
   * Holds the root of the layout, slot 0, which is the view that contains the included title
   * layout.
   */
  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llHighNormal;

  @NonNull
  public final LinearLayout llHighSelect;

  @NonNull
  public final LinearLayout llLowNormal;

  @NonNull
  public final LinearLayout llLowSelect;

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

  /**
   * Typed as plain View, so this field and spaceWeekMonth expose only View methods unless cast.
   */
  @NonNull
  public final View spaceMonthYear;

  @NonNull
  public final View spaceWeekMonth;

  /**
   * Holds the binding object of the included layout_title_sec, not a view. The title's own views
   * are reached through its fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvHighValueNormal;

  @NonNull
  public final TextView tvHighValueNormalUnit;

  @NonNull
  public final TextView tvHighValueSelect;

  @NonNull
  public final TextView tvHighValueSelectUnit;

  @NonNull
  public final TextView tvKnowAboutSth;

  @NonNull
  public final TextView tvListenTimeNormalInfo;

  @NonNull
  public final TextView tvListenTimeSelectInfo;

  @NonNull
  public final TextView tvListenTimeSign;

  @NonNull
  public final TextView tvLowValueNormal;

  @NonNull
  public final TextView tvLowValueNormalUnit;

  @NonNull
  public final TextView tvLowValueSelect;

  @NonNull
  public final TextView tvLowValueSelectUnit;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final TextView tvSelectedTotalDate;

  @NonNull
  public final TextView tvSoundPressureNormalInfo;

  @NonNull
  public final TextView tvSoundPressureSelectInfo;

  @NonNull
  public final TextView tvSoundPressureSign;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Arguments are matched by position, and the implementation passes its casts in this exact
   * order. Adding or reordering a parameter shifts every later argument and must be mirrored
   * there.
   */
  protected ActivitySoundPressure7dayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarSingleView barListenView, BarSingleView barSoundView,
      ImageView ivSelectLeft, ImageView ivSelectRight, LinearLayout llBase,
      LinearLayout llHighNormal, LinearLayout llHighSelect, LinearLayout llLowNormal,
      LinearLayout llLowSelect, LinearLayout llTotalNormalLayout,
      LinearLayout llTotalSelectLayout, RelativeLayout rlKnowAboutSth,
      ShadowLayout shadowHistoryDateSelect, ShadowLayout shadowHistoryDetailView, View spaceMonthYear,
      View spaceWeekMonth, LayoutTitleSecBinding titleLayout, TextView tvHighValueNormal,
      TextView tvHighValueNormalUnit, TextView tvHighValueSelect, TextView tvHighValueSelectUnit,
      TextView tvKnowAboutSth, TextView tvListenTimeNormalInfo, TextView tvListenTimeSelectInfo,
      TextView tvListenTimeSign, TextView tvLowValueNormal, TextView tvLowValueNormalUnit,
      TextView tvLowValueSelect, TextView tvLowValueSelectUnit, TextView tvMonth,
      TextView tvSelectedDate, TextView tvSelectedTotalDate, TextView tvSoundPressureNormalInfo,
      TextView tvSoundPressureSelectInfo, TextView tvSoundPressureSign, TextView tvWeek,
      TextView tvYear) {
    // _localFieldCount sizes the superclass table of observed local fields. The implementation
    // passes 1, for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barListenView = barListenView;
    this.barSoundView = barSoundView;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.llBase = llBase;
    this.llHighNormal = llHighNormal;
    this.llHighSelect = llHighSelect;
    this.llLowNormal = llLowNormal;
    this.llLowSelect = llLowSelect;
    this.llTotalNormalLayout = llTotalNormalLayout;
    this.llTotalSelectLayout = llTotalSelectLayout;
    this.rlKnowAboutSth = rlKnowAboutSth;
    this.shadowHistoryDateSelect = shadowHistoryDateSelect;
    this.shadowHistoryDetailView = shadowHistoryDetailView;
    this.spaceMonthYear = spaceMonthYear;
    this.spaceWeekMonth = spaceWeekMonth;
    this.titleLayout = titleLayout;
    this.tvHighValueNormal = tvHighValueNormal;
    this.tvHighValueNormalUnit = tvHighValueNormalUnit;
    this.tvHighValueSelect = tvHighValueSelect;
    this.tvHighValueSelectUnit = tvHighValueSelectUnit;
    this.tvKnowAboutSth = tvKnowAboutSth;
    this.tvListenTimeNormalInfo = tvListenTimeNormalInfo;
    this.tvListenTimeSelectInfo = tvListenTimeSelectInfo;
    this.tvListenTimeSign = tvListenTimeSign;
    this.tvLowValueNormal = tvLowValueNormal;
    this.tvLowValueNormalUnit = tvLowValueNormalUnit;
    this.tvLowValueSelect = tvLowValueSelect;
    this.tvLowValueSelectUnit = tvLowValueSelectUnit;
    this.tvMonth = tvMonth;
    this.tvSelectedDate = tvSelectedDate;
    this.tvSelectedTotalDate = tvSelectedTotalDate;
    this.tvSoundPressureNormalInfo = tvSoundPressureNormalInfo;
    this.tvSoundPressureSelectInfo = tvSoundPressureSelectInfo;
    this.tvSoundPressureSign = tvSoundPressureSign;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ActivitySoundPressure7dayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting layout is detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySoundPressure7dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflater uses root's layout parameters, and attachToRoot true also
    // adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundPressure7dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attach. The given component is passed straight through to
    // inflateInternal.
    return ViewDataBinding.<ActivitySoundPressure7dayBinding>inflateInternal(inflater, R.layout.activity_sound_pressure_7day, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySoundPressure7dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The overload with all arguments; the other inflate variants reach inflateInternal through it
    // or the one above.
    return ViewDataBinding.<ActivitySoundPressure7dayBinding>inflateInternal(inflater, R.layout.activity_sound_pressure_7day, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySoundPressure7dayBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySoundPressure7dayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id so the framework can match the view to this layout. The cast narrows
    // the general result to this binding type.
    return (ActivitySoundPressure7dayBinding)bind(bindingComponent, view, R.layout.activity_sound_pressure_7day);
  }
}
