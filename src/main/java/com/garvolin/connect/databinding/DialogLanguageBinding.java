/*
 * Holds the views of the dialog_language layout as final fields: a RadioGroup, eight RadioButtons
 * (one for each language choice) and cancel and OK buttons. Static factories inflate
 * R.layout.dialog_language or bind to a view already inflated from it through ViewDataBinding's
 * inflateInternal and bind. The Impl subclass finds the eleven views and passes them in through
 * the protected constructor, after which the fields are fixed. Reading which language is selected
 * is left to callers, for example through rgLanguage's checked id.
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

public abstract class DialogLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbFrench;

  @NonNull
  public final RadioButton rbJapanese;

  @NonNull
  public final RadioButton rbKorean;

  @NonNull
  public final RadioButton rbSpanish;

  @NonNull
  public final RadioButton rbTraditionalChineseHK;

  @NonNull
  public final RadioButton rbTraditionalChineseTW;

  @NonNull
  public final RadioGroup rgLanguage;

  /**
   * The parameter order is buttons, then radio buttons, then the group, but the Impl subclass
   * stores them at slots 10, 11, 2 to 9 and 1; a new view must be added in the same position in
   * both places.
   */
  protected DialogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbChinese, RadioButton rbEnglish,
      RadioButton rbFrench, RadioButton rbJapanese, RadioButton rbKorean, RadioButton rbSpanish,
      RadioButton rbTraditionalChineseHK, RadioButton rbTraditionalChineseTW,
      RadioGroup rgLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rbFrench = rbFrench;
    this.rbJapanese = rbJapanese;
    this.rbKorean = rbKorean;
    this.rbSpanish = rbSpanish;
    this.rbTraditionalChineseHK = rbTraditionalChineseHK;
    this.rbTraditionalChineseTW = rbTraditionalChineseTW;
    this.rgLanguage = rgLanguage;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers without a custom one get the standard
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageBinding>inflateInternal(inflater, R.layout.dialog_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and the
    // caller must add it.
    return ViewDataBinding.<DialogLanguageBinding>inflateInternal(inflater, R.layout.dialog_language, null, false, component);
  }

  public static DialogLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_language layout.
    return (DialogLanguageBinding)bind(component, view, R.layout.dialog_language);
  }
}
