/*
 * Declares the typed handle for the exercise-settings screen. A subclass supplies every view
 * reference through the protected constructor, and the static inflate and bind methods create an
 * instance for the activity_exercise_setting layout or attach one to it.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityExerciseSettingBinding extends ViewDataBinding {
  @NonNull
  public final View lineVoicePacketBottom;

  @NonNull
  public final RelativeLayout rlMetronome;

  @NonNull
  public final RelativeLayout rlMetronomeSound;

  @NonNull
  public final RelativeLayout rlMetronomeStepFrequency;

  @NonNull
  public final RelativeLayout rlVoicePacket;

  @NonNull
  public final CustomSwitch switchMetronome;

  @NonNull
  public final CustomSwitch switchVoiceBroadcastSetting;

  /**
   * Holds the binding of the included title layout, not a view; the root of that included layout
   * sits inside this layout's tree.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvMetronomeSoundValue;

  @NonNull
  public final TextView tvMetronomeStepFrequencyValue;

  @NonNull
  public final TextView tvVoiceBroadcastSetting;

  @NonNull
  public final TextView tvVoicePacketValue;

  /**
   * Each field is final and assigned once here. _localFieldCount tells the base how many
   * observable sources the subclass tracks, and every view argument must come from the same
   * inflated layout.
   */
  protected ActivityExerciseSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineVoicePacketBottom, RelativeLayout rlMetronome,
      RelativeLayout rlMetronomeSound, RelativeLayout rlMetronomeStepFrequency,
      RelativeLayout rlVoicePacket, CustomSwitch switchMetronome,
      CustomSwitch switchVoiceBroadcastSetting, LayoutTitleSecBinding titleLayout,
      TextView tvMetronomeSoundValue, TextView tvMetronomeStepFrequencyValue,
      TextView tvVoiceBroadcastSetting, TextView tvVoicePacketValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineVoicePacketBottom = lineVoicePacketBottom;
    this.rlMetronome = rlMetronome;
    this.rlMetronomeSound = rlMetronomeSound;
    this.rlMetronomeStepFrequency = rlMetronomeStepFrequency;
    this.rlVoicePacket = rlVoicePacket;
    this.switchMetronome = switchMetronome;
    this.switchVoiceBroadcastSetting = switchVoiceBroadcastSetting;
    this.titleLayout = titleLayout;
    this.tvMetronomeSoundValue = tvMetronomeSoundValue;
    this.tvMetronomeStepFrequencyValue = tvMetronomeStepFrequencyValue;
    this.tvVoiceBroadcastSetting = tvVoiceBroadcastSetting;
    this.tvVoicePacketValue = tvVoicePacketValue;
  }

  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; when attachToRoot is true, the inflated tree is also added to
   * root.
   */
  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with the activity_exercise_setting layout id;
   * component is passed through unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseSettingBinding>inflateInternal(inflater, R.layout.activity_exercise_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseSettingBinding>inflateInternal(inflater, R.layout.activity_exercise_setting, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_exercise_setting instead of inflating a new
   * tree.
   */
  public static ActivityExerciseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExerciseSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityExerciseSettingBinding)bind(component, view, R.layout.activity_exercise_setting);
  }
}
