/*
 * Gives typed access to the views of R.layout.voice_language: two Buttons, two RadioButtons, a
 * RadioGroup and a title TextView. Every inflate and bind overload ends with this layout id in
 * ViewDataBinding.inflateInternal or bind. The shorter overloads add DataBindingUtil's default
 * component first. The subclass that calls the protected constructor fills the fields once.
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

public abstract class VoiceLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Arguments are taken in field-name order. rbChinese and rbEnglish are both RadioButtons, so
   * passing them swapped would compile and put each view in the other's field.
   */
  protected VoiceLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbChinese, RadioButton rbEnglish,
      RadioGroup rgLanguage, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rgLanguage = rgLanguage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static VoiceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<VoiceLanguageBinding>inflateInternal(inflater, R.layout.voice_language, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VoiceLanguageBinding>inflateInternal(inflater, R.layout.voice_language, null, false, component);
  }

  public static VoiceLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from voice_language.
    return (VoiceLanguageBinding)bind(component, view, R.layout.voice_language);
  }
}
