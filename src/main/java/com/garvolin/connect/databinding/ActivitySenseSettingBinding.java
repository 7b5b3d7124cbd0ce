/*
 * Holds typed references to the views of the activity_sense_setting layout and offers static ways
 * to get them. The inflate overloads build the layout afresh, while bind wraps an existing view.
 * The forms without a component forward DataBindingUtil's default component to the deprecated
 * forms, which call ViewDataBinding. The protected constructor receives every view from a subclass
 * and keeps each in a final field.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

/**
 * Callers use the views through this abstract type, and the subclass locates them. A view added to
 * the layout needs a field, a constructor parameter and an assignment here.
 */
public abstract class ActivitySenseSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineFirmware;

  @NonNull
  public final View lineTouchPadControl;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llFaq;

  /**
   * Typed as a RelativeLayout despite the ll prefix, like llInform below; casts and replacements
   * must keep that type.
   */
  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final RelativeLayout llInform;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llRate;

  /**
   * The subclass fills this field from slot 0, so it holds the layout's root view rather than a
   * row inside it.
   */
  @NonNull
  public final LinearLayout llSenseSetting;

  @NonNull
  public final LinearLayout llTem;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvInform;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvQuickStartGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass's super call must pass views in exactly this order. Most parameters share the
   * TextView or LinearLayout type, so a swap compiles and silently crosses two fields.
   */
  protected ActivitySenseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, ImageView ivUpgradeFlag, View lineFirmware, View lineTouchPadControl,
      LinearLayout llAccount, LinearLayout llFaq, RelativeLayout llFirmware,
      RelativeLayout llInform, LinearLayout llLanguage, LinearLayout llRate,
      LinearLayout llSenseSetting, LinearLayout llTem, RelativeLayout rlTitlebar, TextView tvAbout,
      TextView tvAccount, TextView tvContactUs, TextView tvFeedback, TextView tvFirmware,
      TextView tvHelp, TextView tvInform, TextView tvLanguage, TextView tvQuickStartGuide,
      TextView tvTitle) {
    // The local field count sizes ViewDataBinding's tracking of observed fields; the subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineFirmware = lineFirmware;
    this.lineTouchPadControl = lineTouchPadControl;
    this.llAccount = llAccount;
    this.llFaq = llFaq;
    this.llFirmware = llFirmware;
    this.llInform = llInform;
    this.llLanguage = llLanguage;
    this.llRate = llRate;
    this.llSenseSetting = llSenseSetting;
    this.llTem = llTem;
    this.rlTitlebar = rlTitlebar;
    this.tvAbout = tvAbout;
    this.tvAccount = tvAccount;
    this.tvContactUs = tvContactUs;
    this.tvFeedback = tvFeedback;
    this.tvFirmware = tvFirmware;
    this.tvHelp = tvHelp;
    this.tvInform = tvInform;
    this.tvLanguage = tvLanguage;
    this.tvQuickStartGuide = tvQuickStartGuide;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sense_setting and returns its binding cast to
    // this type.
    return ViewDataBinding.<ActivitySenseSettingBinding>inflateInternal(inflater, R.layout.activity_sense_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters yet.
   */
  @NonNull
  public static ActivitySenseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySenseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySenseSettingBinding>inflateInternal(inflater, R.layout.activity_sense_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_sense_setting instead of inflating a new one.
   */
  public static ActivitySenseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySenseSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build for the view, and the cast narrows the general
    // result.
    return (ActivitySenseSettingBinding)bind(component, view, R.layout.activity_sense_setting);
  }
}
