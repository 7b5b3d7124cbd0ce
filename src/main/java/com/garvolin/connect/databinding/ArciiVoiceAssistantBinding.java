/*
 * Abstract base for the voice assistant layout binding. It exposes seven views: two buttons, three
 * radio buttons, a radio group and an info TextView. The constructor stores them in the order the
 * subclass passes them. The inflate overloads create the tree from R.layout.arcii_voice_assistant,
 * optionally under a parent, and the bind overloads wrap an existing view. The shorter overloads
 * fill in DataBindingUtil.getDefaultComponent() and delegate, so every route ends in
 * inflateInternal or the base bind.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ArciiVoiceAssistantBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbDefAss;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final RadioButton rbXWei;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final TextView tvXWInfo;

  protected ArciiVoiceAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbDefAss, RadioButton rbOff, RadioButton rbXWei,
      RadioGroup rgLanguage, TextView tvXWInfo) {
    // Records the component, root and observed-field count in the base before the seven view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbDefAss = rbDefAss;
    this.rbOff = rbOff;
    this.rbXWei = rbXWei;
    // Kept separately from the three RadioButton fields, so code can act on the group as well as
    // on each button.
    this.rgLanguage = rgLanguage;
    this.tvXWInfo = tvXWInfo;
  }

  @NonNull
  public static ArciiVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root, which is added to it only when attachToRoot is true, and otherwise root
    // is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArciiVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArciiVoiceAssistantBinding>inflateInternal(inflater, R.layout.arcii_voice_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ArciiVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArciiVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to any view.
    return ViewDataBinding.<ArciiVoiceAssistantBinding>inflateInternal(inflater, R.layout.arcii_voice_assistant, null, false, component);
  }

  public static ArciiVoiceAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArciiVoiceAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the arcii_voice_assistant layout id and casts the result, so the view should
    // come from that layout.
    return (ArciiVoiceAssistantBinding)bind(component, view, R.layout.arcii_voice_assistant);
  }
}
