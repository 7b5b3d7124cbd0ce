/*
 * Declares the abstract binding for the activity_flow_setting layout. It holds twenty public final
 * view references: a back button, an upgrade flag image, six row containers, a CustomSwitch, and
 * eleven text views. The constructor stores only what a subclass passes in, so the fields never
 * change after construction. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.activity_flow_setting, and the bind overloads
 * attach to an existing tree of that layout. Overloads without a component argument use the
 * default binding component.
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
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityFlowSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final LinearLayout llAutoOff;

  @NonNull
  public final LinearLayout llDeviceName;

  /**
   * Unlike the other ll fields, which are LinearLayouts, this one is a RelativeLayout, and code
   * that reads it must use that type.
   */
  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llSlideTone;

  @NonNull
  public final LinearLayout llVoiceLanguage;

  /**
   * CustomSwitch is the app's own view class, not an Android widget.
   */
  @NonNull
  public final CustomSwitch switchMode;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAutoOff;

  @NonNull
  public final TextView tvContactUs;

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
  public final TextView tvVoiceLanguage;

  /**
   * The view parameters are in a fixed order, and the subclass must pass its cast slots in exactly
   * this order; a mismatch would only surface as a ClassCastException or as views swapped between
   * fields.
   */
  protected ActivityFlowSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, ImageView ivUpgradeFlag, LinearLayout llAutoOff,
      LinearLayout llDeviceName, RelativeLayout llFirmware, LinearLayout llLanguage,
      LinearLayout llSlideTone, LinearLayout llVoiceLanguage, CustomSwitch switchMode,
      TextView tvAbout, TextView tvAutoOff, TextView tvContactUs, TextView tvDeviceName,
      TextView tvFeedback, TextView tvFirmware, TextView tvHelp, TextView tvLanguage,
      TextView tvQuickStartGuide, TextView tvTitle, TextView tvVoiceLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.llAutoOff = llAutoOff;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llLanguage = llLanguage;
    this.llSlideTone = llSlideTone;
    this.llVoiceLanguage = llVoiceLanguage;
    this.switchMode = switchMode;
    this.tvAbout = tvAbout;
    this.tvAutoOff = tvAutoOff;
    this.tvContactUs = tvContactUs;
    this.tvDeviceName = tvDeviceName;
    this.tvFeedback = tvFeedback;
    this.tvFirmware = tvFirmware;
    this.tvHelp = tvHelp;
    this.tvLanguage = tvLanguage;
    this.tvQuickStartGuide = tvQuickStartGuide;
    this.tvTitle = tvTitle;
    this.tvVoiceLanguage = tvVoiceLanguage;
  }

  /**
   * Inflates with root as the parent and attaches only when attachToRoot is true; root may be
   * null.
   */
  @NonNull
  public static ActivityFlowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowSettingBinding>inflateInternal(inflater, R.layout.activity_flow_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach; the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityFlowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowSettingBinding>inflateInternal(inflater, R.layout.activity_flow_setting, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_flow_setting, using the default component.
   */
  public static ActivityFlowSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to the base bind selects which binding type is built, so the cast holds
   * only for this layout's root.
   */
  @Deprecated
  public static ActivityFlowSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlowSettingBinding)bind(component, view, R.layout.activity_flow_setting);
  }
}
