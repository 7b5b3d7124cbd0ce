/*
 * Holds typed references to the views of the activity_ally_setting layout, so callers reach them
 * without findViewById. The static inflate methods inflate that layout, and the bind methods
 * attach to an already inflated view. All of them go through ViewDataBinding, which builds the
 * concrete subclass that fills these fields through the protected constructor. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

/**
 * Abstract, so callers get instances only from the factory methods below, which return the
 * concrete subclass.
 */
public abstract class ActivityAllySettingBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor. The annotation marks each
   * field as non-null for callers.
   */
  @NonNull
  public final View aboutLine;

  @NonNull
  public final View helpLine;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineAssistant;

  @NonNull
  public final View lineAuto;

  @NonNull
  public final View lineFactoryReset;

  @NonNull
  public final View lineIR;

  @NonNull
  public final View lineTouchPadControl;

  @NonNull
  public final LinearLayout llAssistant;

  @NonNull
  public final LinearLayout llAutoOff;

  @NonNull
  public final LinearLayout llCustomUI;

  @NonNull
  public final LinearLayout llDeviceName;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout fields around it, so code that treats it as a
   * LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final LinearLayout llIR;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llTouchPadControl;

  @NonNull
  public final LinearLayout llVoiceLanguage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final View quickLine;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAssistantState;

  @NonNull
  public final TextView tvAutoOff;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCustomUI;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvIRCheck;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvQuickStartGuide;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvVoiceLanguage;

  /**
   * The subclass passes each view in exactly this parameter order, so adding or reordering a
   * parameter means changing that caller to match. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected ActivityAllySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aboutLine, View helpLine, ImageButton ibBack, ImageView ivUpgradeFlag,
      View lineAssistant, View lineAuto, View lineFactoryReset, View lineIR,
      View lineTouchPadControl, LinearLayout llAssistant, LinearLayout llAutoOff,
      LinearLayout llCustomUI, LinearLayout llDeviceName, RelativeLayout llFirmware,
      LinearLayout llIR, LinearLayout llLanguage, LinearLayout llTouchPadControl,
      LinearLayout llVoiceLanguage, ProgressBar loadingBar, View quickLine,
      RelativeLayout rlLoading, RelativeLayout rlTitlebar, View titleLine, TextView tvAbout,
      TextView tvAssistantState, TextView tvAutoOff, TextView tvContactUs, TextView tvCustomUI,
      TextView tvDeviceName, TextView tvFeedback, TextView tvFirmware, TextView tvHelp,
      TextView tvIRCheck, TextView tvLanguage, TextView tvQuickStartGuide, TextView tvReset,
      TextView tvTitle, TextView tvTouch, TextView tvVoiceLanguage) {
    // The base class receives the component and root before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLine = aboutLine;
    this.helpLine = helpLine;
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineAssistant = lineAssistant;
    this.lineAuto = lineAuto;
    this.lineFactoryReset = lineFactoryReset;
    this.lineIR = lineIR;
    this.lineTouchPadControl = lineTouchPadControl;
    this.llAssistant = llAssistant;
    this.llAutoOff = llAutoOff;
    this.llCustomUI = llCustomUI;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llIR = llIR;
    this.llLanguage = llLanguage;
    this.llTouchPadControl = llTouchPadControl;
    this.llVoiceLanguage = llVoiceLanguage;
    this.loadingBar = loadingBar;
    this.quickLine = quickLine;
    this.rlLoading = rlLoading;
    this.rlTitlebar = rlTitlebar;
    this.titleLine = titleLine;
    this.tvAbout = tvAbout;
    this.tvAssistantState = tvAssistantState;
    this.tvAutoOff = tvAutoOff;
    this.tvContactUs = tvContactUs;
    this.tvCustomUI = tvCustomUI;
    this.tvDeviceName = tvDeviceName;
    this.tvFeedback = tvFeedback;
    this.tvFirmware = tvFirmware;
    this.tvHelp = tvHelp;
    this.tvIRCheck = tvIRCheck;
    this.tvLanguage = tvLanguage;
    this.tvQuickStartGuide = tvQuickStartGuide;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvTouch = tvTouch;
    this.tvVoiceLanguage = tvVoiceLanguage;
  }

  @NonNull
  public static ActivityAllySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component. The result is not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false inflates the layout standalone, so the root element's
    // layout parameters are not resolved against a parent.
    return ViewDataBinding.<ActivityAllySettingBinding>inflateInternal(inflater, R.layout.activity_ally_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAllySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent. With attachToRoot true, the new view is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which layout is inflated, and the result is typed as this binding.
    return ViewDataBinding.<ActivityAllySettingBinding>inflateInternal(inflater, R.layout.activity_ally_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAllySettingBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAllySettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_ally_setting, whose id is passed along
    // here.
    return (ActivityAllySettingBinding)bind(bindingComponent, view, R.layout.activity_ally_setting);
  }
}
