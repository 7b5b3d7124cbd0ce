/*
 * Exposes typed references to the views of the activity_arciii_case_setting layout, plus static
 * factories that create or attach such a binding. Every inflate and bind path ends in
 * ViewDataBinding with this layout's resource id. The library then builds the concrete subclass,
 * which looks up each view and passes it to the protected constructor to fill the final fields
 * exactly once. The class attaches no listeners and keeps no state beyond these references, so
 * callers can hold the fields for the life of the binding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityArciiiCaseSettingBinding extends ViewDataBinding {
  /**
   * Fields with the same number suffix come in sets of four. For example, shadowStuScreen1,
   * rlAutoScreen1, ivScreenUpdate1 and ivDel1 take consecutive slots 5 to 8 in the subclass's
   * mapping table. All of them are non-null once construction finishes.
   */
  @NonNull
  public final ImageView ivDel1;

  @NonNull
  public final ImageView ivDel2;

  @NonNull
  public final ImageView ivDel3;

  @NonNull
  public final ImageView ivDel4;

  @NonNull
  public final ImageView ivScreenUpdate1;

  @NonNull
  public final ImageView ivScreenUpdate2;

  @NonNull
  public final ImageView ivScreenUpdate3;

  @NonNull
  public final ImageView ivScreenUpdate4;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final LinearLayout llStuScrren;

  @NonNull
  public final RelativeLayout rlAutoScreen;

  @NonNull
  public final LinearLayout rlAutoScreen1;

  @NonNull
  public final LinearLayout rlAutoScreen2;

  @NonNull
  public final LinearLayout rlAutoScreen3;

  @NonNull
  public final LinearLayout rlAutoScreen4;

  @NonNull
  public final RelativeLayout rlFunctionManager;

  @NonNull
  public final RelativeLayout rlOta;

  @NonNull
  public final ShadowLayout shadowNorScreen;

  @NonNull
  public final ShadowLayout shadowStuScreen1;

  @NonNull
  public final ShadowLayout shadowStuScreen2;

  @NonNull
  public final ShadowLayout shadowStuScreen3;

  @NonNull
  public final ShadowLayout shadowStuScreen4;

  /**
   * Unlike the other fields, titleLayout is the binding of the included layout_title_sec layout,
   * not a View. Its views are reached through that binding, and the subclass forwards
   * invalidation, lifecycle and rebinding to it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The subclass supplies _localFieldCount as the number of observed slots. The view parameters
   * arrive in alphabetical field order, not layout order, so the subclass's casts must line up
   * with this parameter list one for one.
   */
  protected ActivityArciiiCaseSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDel1, ImageView ivDel2, ImageView ivDel3, ImageView ivDel4,
      ImageView ivScreenUpdate1, ImageView ivScreenUpdate2, ImageView ivScreenUpdate3,
      ImageView ivScreenUpdate4, ImageView ivUpgradeFlag, LinearLayout llStuScrren,
      RelativeLayout rlAutoScreen, LinearLayout rlAutoScreen1, LinearLayout rlAutoScreen2,
      LinearLayout rlAutoScreen3, LinearLayout rlAutoScreen4, RelativeLayout rlFunctionManager,
      RelativeLayout rlOta, ShadowLayout shadowNorScreen, ShadowLayout shadowStuScreen1,
      ShadowLayout shadowStuScreen2, ShadowLayout shadowStuScreen3, ShadowLayout shadowStuScreen4,
      LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel1 = ivDel1;
    this.ivDel2 = ivDel2;
    this.ivDel3 = ivDel3;
    this.ivDel4 = ivDel4;
    this.ivScreenUpdate1 = ivScreenUpdate1;
    this.ivScreenUpdate2 = ivScreenUpdate2;
    this.ivScreenUpdate3 = ivScreenUpdate3;
    this.ivScreenUpdate4 = ivScreenUpdate4;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.llStuScrren = llStuScrren;
    this.rlAutoScreen = rlAutoScreen;
    this.rlAutoScreen1 = rlAutoScreen1;
    this.rlAutoScreen2 = rlAutoScreen2;
    this.rlAutoScreen3 = rlAutoScreen3;
    this.rlAutoScreen4 = rlAutoScreen4;
    this.rlFunctionManager = rlFunctionManager;
    this.rlOta = rlOta;
    this.shadowNorScreen = shadowNorScreen;
    this.shadowStuScreen1 = shadowStuScreen1;
    this.shadowStuScreen2 = shadowStuScreen2;
    this.shadowStuScreen3 = shadowStuScreen3;
    this.shadowStuScreen4 = shadowStuScreen4;
    this.titleLayout = titleLayout;
  }

  /**
   * Inflates with the default binding component. With attachToRoot true, the new views are added
   * to root; with it false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityArciiiCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.inflateInternal, which inflates the view tree and
   * returns the binding built for it. The component may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityArciiiCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiiCaseSettingBinding>inflateInternal(inflater, R.layout.activity_arciii_case_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityArciiiCaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityArciiiCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiiCaseSettingBinding>inflateInternal(inflater, R.layout.activity_arciii_case_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityArciiiCaseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiiCaseSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is safe only because the lookup is keyed by this layout's id, so the returned
    // binding belongs to this layout.
    return (ActivityArciiiCaseSettingBinding)bind(component, view, R.layout.activity_arciii_case_setting);
  }
}
