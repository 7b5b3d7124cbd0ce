/*
 * Holds typed references to the seven id-tagged views of the activity_arcii_language_setting
 * layout and supplies static ways to obtain a binding for it. Inflate overloads without a
 * component look up DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal with the layout resource. The bind overloads attach
 * to an existing tree the same way through ViewDataBinding.bind. A concrete subclass must find the
 * views and hand them to the protected constructor, which stores each in a final field.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityArciiLanguageSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llAppLanguage;

  /**
   * Typed as RelativeLayout despite its prefix; the subclass cast must match the real view class
   * in the layout or construction throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llVoicePrompt;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceValue;

  /**
   * Parameters follow the field names alphabetically, not layout order, so the subclass must line
   * up its array slots with this list.
   */
  protected ActivityArciiLanguageSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibBack, LinearLayout llAppLanguage,
      RelativeLayout llVoicePrompt, RelativeLayout rlTitlebar, TextView tvLanguageValue,
      TextView tvTitle, TextView tvVoiceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.llAppLanguage = llAppLanguage;
    this.llVoicePrompt = llVoicePrompt;
    this.rlTitlebar = rlTitlebar;
    this.tvLanguageValue = tvLanguageValue;
    this.tvTitle = tvTitle;
    this.tvVoiceValue = tvVoiceValue;
  }

  @NonNull
  public static ActivityArciiLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_language_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and carries no container layout
    // parameters.
    return ViewDataBinding.<ActivityArciiLanguageSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_language_setting, null, false, component);
  }

  public static ActivityArciiLanguageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiLanguageSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which holds only for views inflated from this
    // layout.
    return (ActivityArciiLanguageSettingBinding)bind(component, view, R.layout.activity_arcii_language_setting);
  }
}
