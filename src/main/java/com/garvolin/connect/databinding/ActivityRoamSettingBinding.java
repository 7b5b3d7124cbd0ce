/*
 * Holds typed references to the views of the activity_roam_setting layout and offers static ways
 * to obtain them. The inflate overloads build the layout afresh, while bind wraps a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, and those do the work through ViewDataBinding. A subclass supplies the view
 * references through the protected constructor, which stores each in a final field.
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
 * Abstract, so callers reach the layout's views through this type while the concrete subclass
 * finds them. Every field is final and set once in the constructor, so a view added to the layout
 * needs a new field, a constructor parameter and an assignment.
 */
public abstract class ActivityRoamSettingBinding extends ViewDataBinding {
  @NonNull
  public final View aboutLine;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineAssistant;

  @NonNull
  public final View lineAuto;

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
   * Although named like the LinearLayout rows, this row is typed as a RelativeLayout, so code that
   * casts or replaces it must keep that type.
   */
  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llTouchPadControl;

  @NonNull
  public final LinearLayout llVoiceLanguage;

  @NonNull
  public final RelativeLayout rlTitlebar;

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
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvQuickStartGuide;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvVoiceLanguage;

  /**
   * Parameters arrive in a fixed order that the subclass's super call must follow exactly. Many
   * share the TextView type, so swapping two arguments still compiles but leaves each field
   * holding the other's view.
   */
  protected ActivityRoamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aboutLine, ImageButton ibBack, ImageView ivUpgradeFlag, View lineAssistant, View lineAuto,
      View lineTouchPadControl, LinearLayout llAssistant, LinearLayout llAutoOff,
      LinearLayout llCustomUI, LinearLayout llDeviceName, RelativeLayout llFirmware,
      LinearLayout llLanguage, LinearLayout llTouchPadControl, LinearLayout llVoiceLanguage,
      RelativeLayout rlTitlebar, TextView tvAbout, TextView tvAssistantState, TextView tvAutoOff,
      TextView tvContactUs, TextView tvCustomUI, TextView tvDeviceName, TextView tvFeedback,
      TextView tvFirmware, TextView tvHelp, TextView tvLanguage, TextView tvQuickStartGuide,
      TextView tvTitle, TextView tvTouch, TextView tvVoiceLanguage) {
    // ViewDataBinding uses the local field count to size its tracking of observed fields; the
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLine = aboutLine;
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineAssistant = lineAssistant;
    this.lineAuto = lineAuto;
    this.lineTouchPadControl = lineTouchPadControl;
    this.llAssistant = llAssistant;
    this.llAutoOff = llAutoOff;
    this.llCustomUI = llCustomUI;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llLanguage = llLanguage;
    this.llTouchPadControl = llTouchPadControl;
    this.llVoiceLanguage = llVoiceLanguage;
    this.rlTitlebar = rlTitlebar;
    this.tvAbout = tvAbout;
    this.tvAssistantState = tvAssistantState;
    this.tvAutoOff = tvAutoOff;
    this.tvContactUs = tvContactUs;
    this.tvCustomUI = tvCustomUI;
    this.tvDeviceName = tvDeviceName;
    this.tvFeedback = tvFeedback;
    this.tvFirmware = tvFirmware;
    this.tvHelp = tvHelp;
    this.tvLanguage = tvLanguage;
    this.tvQuickStartGuide = tvQuickStartGuide;
    this.tvTitle = tvTitle;
    this.tvTouch = tvTouch;
    this.tvVoiceLanguage = tvVoiceLanguage;
  }

  /**
   * Inflates with an optional parent using DataBindingUtil's default component. As with
   * LayoutInflater, when attachToRoot is false the parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityRoamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_roam_setting and returns the binding for the
    // result, cast to this type.
    return ViewDataBinding.<ActivityRoamSettingBinding>inflateInternal(inflater, R.layout.activity_roam_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityRoamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, the same as the three-argument form with no
    // parent.
    return ViewDataBinding.<ActivityRoamSettingBinding>inflateInternal(inflater, R.layout.activity_roam_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_roam_setting, using the default component, instead
   * of inflating a new one.
   */
  public static ActivityRoamSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoamSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result comes
    // back with a general type, hence the cast.
    return (ActivityRoamSettingBinding)bind(component, view, R.layout.activity_roam_setting);
  }
}
