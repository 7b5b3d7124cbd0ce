/*
 * Declares the typed handle for the function-management layout: 33 view fields plus the binding of
 * its included title layout, all final and set once by the constructor. Static inflate and bind
 * factories produce an instance. Each overload without a component argument forwards to a
 * deprecated twin with DataBindingUtil's default component. Callers read the public fields
 * directly to reach the CustomSwitch, TextView and layout fields, while the concrete subclass
 * supplies them from the mapped view tree.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityFunctionManageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameHearingProtection;

  @NonNull
  public final ImageView ivHearingProtectionArrow;

  @NonNull
  public final ImageView ivKnowMoreLdac;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for the
   * other line and preView fields.
   */
  @NonNull
  public final View lineAssistantBottom;

  @NonNull
  public final View lineAutoBottom;

  @NonNull
  public final View lineHearingProtectionBottom;

  @NonNull
  public final View linePreventLostBottom;

  @NonNull
  public final View lineWearingDec;

  @NonNull
  public final RelativeLayout llAssistant;

  @NonNull
  public final RelativeLayout llAutoOff;

  @NonNull
  public final RelativeLayout llPreventLost;

  @NonNull
  public final RelativeLayout llReset;

  @NonNull
  public final RelativeLayout llWearingDec;

  @NonNull
  public final View preViewHearingProtection;

  @NonNull
  public final View preViewLdac;

  @NonNull
  public final View preViewPreventLost;

  @NonNull
  public final View preViewWearingDec;

  @NonNull
  public final RelativeLayout rlHearingProtection;

  @NonNull
  public final RelativeLayout rlLdac;

  @NonNull
  public final RelativeLayout rlVoicePrompt;

  @NonNull
  public final ShadowLayout shadowAutoAndReset;

  @NonNull
  public final ShadowLayout shadowHearingProtection;

  @NonNull
  public final ShadowLayout shadowLostAndAssistant;

  /**
   * Switches are CustomSwitch instances from the app's view package, not platform switches.
   */
  @NonNull
  public final CustomSwitch switchHearingProtection;

  @NonNull
  public final CustomSwitch switchLdac;

  @NonNull
  public final CustomSwitch switchPreventLost;

  @NonNull
  public final CustomSwitch switchWearingDec;

  /**
   * A nested binding rather than a view: its own fields reach the title bar's views.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAssistantValue;

  @NonNull
  public final TextView tvAutoOffValue;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvHearingProtectionValue;

  @NonNull
  public final TextView tvLdacInfo;

  @NonNull
  public final TextView tvVoicePromptValue;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass fills each
   * from its slot, e.g. frameHearingProtection from slot 26 and tvVoicePromptValue from slot 21.
   */
  protected ActivityFunctionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameHearingProtection, ImageView ivHearingProtectionArrow,
      ImageView ivKnowMoreLdac, View lineAssistantBottom, View lineAutoBottom,
      View lineHearingProtectionBottom, View linePreventLostBottom, View lineWearingDec,
      RelativeLayout llAssistant, RelativeLayout llAutoOff, RelativeLayout llPreventLost,
      RelativeLayout llReset, RelativeLayout llWearingDec, View preViewHearingProtection,
      View preViewLdac, View preViewPreventLost, View preViewWearingDec,
      RelativeLayout rlHearingProtection, RelativeLayout rlLdac, RelativeLayout rlVoicePrompt,
      ShadowLayout shadowAutoAndReset, ShadowLayout shadowHearingProtection,
      ShadowLayout shadowLostAndAssistant, CustomSwitch switchHearingProtection,
      CustomSwitch switchLdac, CustomSwitch switchPreventLost, CustomSwitch switchWearingDec,
      LayoutTitleSecBinding titleLayout, TextView tvAssistantValue, TextView tvAutoOffValue,
      TextView tvFactoryReset, TextView tvHearingProtectionValue, TextView tvLdacInfo,
      TextView tvVoicePromptValue) {
    // The base is set up before the fields are assigned; _localFieldCount tells it how many
    // observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameHearingProtection = frameHearingProtection;
    this.ivHearingProtectionArrow = ivHearingProtectionArrow;
    this.ivKnowMoreLdac = ivKnowMoreLdac;
    this.lineAssistantBottom = lineAssistantBottom;
    this.lineAutoBottom = lineAutoBottom;
    this.lineHearingProtectionBottom = lineHearingProtectionBottom;
    this.linePreventLostBottom = linePreventLostBottom;
    this.lineWearingDec = lineWearingDec;
    this.llAssistant = llAssistant;
    this.llAutoOff = llAutoOff;
    this.llPreventLost = llPreventLost;
    this.llReset = llReset;
    this.llWearingDec = llWearingDec;
    this.preViewHearingProtection = preViewHearingProtection;
    this.preViewLdac = preViewLdac;
    this.preViewPreventLost = preViewPreventLost;
    this.preViewWearingDec = preViewWearingDec;
    this.rlHearingProtection = rlHearingProtection;
    this.rlLdac = rlLdac;
    this.rlVoicePrompt = rlVoicePrompt;
    this.shadowAutoAndReset = shadowAutoAndReset;
    this.shadowHearingProtection = shadowHearingProtection;
    this.shadowLostAndAssistant = shadowLostAndAssistant;
    this.switchHearingProtection = switchHearingProtection;
    this.switchLdac = switchLdac;
    this.switchPreventLost = switchPreventLost;
    this.switchWearingDec = switchWearingDec;
    // The included binding is stored like the views; the subclass is the one that links it as a
    // contained binding.
    this.titleLayout = titleLayout;
    this.tvAssistantValue = tvAssistantValue;
    this.tvAutoOffValue = tvAutoOffValue;
    this.tvFactoryReset = tvFactoryReset;
    this.tvHearingProtectionValue = tvHearingProtectionValue;
    this.tvLdacInfo = tvLdacInfo;
    this.tvVoicePromptValue = tvVoicePromptValue;
  }

  @NonNull
  public static ActivityFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to the activity_function_manage layout; attachToRoot decides whether the root view
    // is added to root.
    return ViewDataBinding.<ActivityFunctionManageBinding>inflateInternal(inflater, R.layout.activity_function_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root view gets no parent layout params and must be attached by the
    // caller.
    return ViewDataBinding.<ActivityFunctionManageBinding>inflateInternal(inflater, R.layout.activity_function_manage, null, false, component);
  }

  @NonNull
  public static ActivityFunctionManageBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from activity_function_manage.
    return (ActivityFunctionManageBinding)bind(component, view, R.layout.activity_function_manage);
  }
}
