/*
 * Holds typed references to the views of R.layout.voice_assistant: two Buttons, two RadioButtons
 * and a RadioGroup. The inflate overloads without a component fill in DataBindingUtil's default
 * one and finish in ViewDataBinding.inflateInternal with this layout id. bind wraps a view that is
 * already inflated. The protected constructor is the only place the fields are set.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class VoiceAssistantBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbOn;

  @NonNull
  public final RadioGroup rgLanguage;

  protected VoiceAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbOff, RadioButton rbOn, RadioGroup rgLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbOff = rbOff;
    this.rbOn = rbOn;
    this.rgLanguage = rgLanguage;
  }

  @NonNull
  public static VoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceAssistantBinding>inflateInternal(inflater, R.layout.voice_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root without layout params from a container.
    return ViewDataBinding.<VoiceAssistantBinding>inflateInternal(inflater, R.layout.voice_assistant, null, false, component);
  }

  public static VoiceAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    return (VoiceAssistantBinding)bind(component, view, R.layout.voice_assistant);
  }
}
