/*
 * Holds typed references to the views of the activity_et_setting layout and offers static
 * factories that either inflate that layout or attach to a tree already inflated from it. A
 * subclass looks the views up and passes them to the protected constructor, which stores each one
 * once in a final public field. The overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those overloads hand the fixed layout
 * id to the base class, which builds the binding.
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

public abstract class ActivityEtSettingBinding extends ViewDataBinding {
  /**
   * A plain View rather than a widget, like the four line fields below, so only View methods are
   * available on it.
   */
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
  public final View lineFactoryReset;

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
   * Typed as RelativeLayout, unlike the other ll rows, which are LinearLayout, so any cast or
   * child layout code must treat it as a RelativeLayout.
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
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvVoiceLanguage;

  /**
   * Parameters follow the alphabetical field order, not the order of views in the layout. A
   * subclass must pass each view in the matching position, because swapping two arguments of the
   * same type still compiles and points both fields at the wrong views.
   */
  protected ActivityEtSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aboutLine, ImageButton ibBack, ImageView ivUpgradeFlag, View lineAssistant,
      View lineAuto, View lineFactoryReset, View lineTouchPadControl, LinearLayout llAssistant,
      LinearLayout llAutoOff, LinearLayout llCustomUI, LinearLayout llDeviceName,
      RelativeLayout llFirmware, LinearLayout llLanguage, LinearLayout llTouchPadControl,
      LinearLayout llVoiceLanguage, RelativeLayout rlTitlebar, TextView tvAbout,
      TextView tvAssistantState, TextView tvAutoOff, TextView tvContactUs, TextView tvCustomUI,
      TextView tvDeviceName, TextView tvFeedback, TextView tvFirmware, TextView tvHelp,
      TextView tvLanguage, TextView tvQuickStartGuide, TextView tvReset, TextView tvTitle,
      TextView tvTouch, TextView tvVoiceLanguage) {
    // The super call must come first, so the root and local field count reach the base class
    // before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLine = aboutLine;
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineAssistant = lineAssistant;
    this.lineAuto = lineAuto;
    this.lineFactoryReset = lineFactoryReset;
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
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvTouch = tvTouch;
    this.tvVoiceLanguage = tvVoiceLanguage;
  }

  /**
   * Inflates into an optional parent, with the default component. As with LayoutInflater, when
   * attachToRoot is false the parent only supplies layout parameters and the new tree stays
   * detached.
   */
  @NonNull
  public static ActivityEtSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEtSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument casts the base class result to this type. This is sound only
    // because the layout id here names the layout whose binding this class describes.
    return ViewDataBinding.<ActivityEtSettingBinding>inflateInternal(inflater, R.layout.activity_et_setting, root, attachToRoot, component);
  }

  /**
   * Forwards with a null parent and attachToRoot false, so the tree is never attached and gets no
   * parent layout parameters.
   */
  @NonNull
  public static ActivityEtSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEtSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEtSettingBinding>inflateInternal(inflater, R.layout.activity_et_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_et_setting instead of inflating a new one. Unlike
   * the inflate overloads, it carries no NonNull annotation.
   */
  public static ActivityEtSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEtSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here has to stay identical to the one in the inflate overloads, or the
    // cast would apply to a binding for some other layout.
    return (ActivityEtSettingBinding)bind(component, view, R.layout.activity_et_setting);
  }
}
