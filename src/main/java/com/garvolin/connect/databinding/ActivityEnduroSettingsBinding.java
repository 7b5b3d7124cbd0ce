/*
 * Gives typed, final access to the views of layout activity_enduro_settings: a title bar with a
 * back button, a set of row containers with their text views, an upgrade flag image, two
 * divider-style plain Views and several text entries. The static inflate and bind methods either
 * fill in DataBindingUtil's default component or take one, then hand off to ViewDataBinding, which
 * creates the concrete subclass. That subclass collects the views from the inflated tree and
 * passes them to the protected constructor, so callers obtain instances only through these static
 * methods.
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

public abstract class ActivityEnduroSettingsBinding extends ViewDataBinding {
  /**
   * aboutLine and lineAuto are plain Views rather than widgets, so only generic View calls apply
   * to them.
   */
  @NonNull
  public final View aboutLine;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineAuto;

  @NonNull
  public final LinearLayout llAutoOff;

  @NonNull
  public final LinearLayout llCustomUI;

  @NonNull
  public final LinearLayout llDeviceName;

  /**
   * Declared as RelativeLayout, unlike the other ll rows, so code reaching it must not assume a
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llVoiceLanguage;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvAbout;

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
  public final TextView tvVoiceLanguage;

  /**
   * Only the Impl subclass calls this; the argument order after _localFieldCount must match its
   * super call exactly, since many parameters share a type and a swap would compile but bind the
   * wrong view. _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityEnduroSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aboutLine, ImageButton ibBack, ImageView ivUpgradeFlag, View lineAuto,
      LinearLayout llAutoOff, LinearLayout llCustomUI, LinearLayout llDeviceName,
      RelativeLayout llFirmware, LinearLayout llLanguage, LinearLayout llVoiceLanguage,
      RelativeLayout rlTitlebar, TextView tvAbout, TextView tvAutoOff, TextView tvContactUs,
      TextView tvCustomUI, TextView tvDeviceName, TextView tvFeedback, TextView tvFirmware,
      TextView tvHelp, TextView tvLanguage, TextView tvQuickStartGuide, TextView tvTitle,
      TextView tvVoiceLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLine = aboutLine;
    this.ibBack = ibBack;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineAuto = lineAuto;
    this.llAutoOff = llAutoOff;
    this.llCustomUI = llCustomUI;
    this.llDeviceName = llDeviceName;
    this.llFirmware = llFirmware;
    this.llLanguage = llLanguage;
    this.llVoiceLanguage = llVoiceLanguage;
    this.rlTitlebar = rlTitlebar;
    this.tvAbout = tvAbout;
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
    this.tvVoiceLanguage = tvVoiceLanguage;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityEnduroSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnduroSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and casts the result to this
    // type, so the layout must be a data-binding layout.
    return ViewDataBinding.<ActivityEnduroSettingsBinding>inflateInternal(inflater, R.layout.activity_enduro_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved until the caller adds
   * the view to a container.
   */
  @NonNull
  public static ActivityEnduroSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnduroSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnduroSettingsBinding>inflateInternal(inflater, R.layout.activity_enduro_settings, null, false, component);
  }

  /**
   * Attaches to an already inflated view instead of inflating; view must be the root of this
   * layout.
   */
  @NonNull
  public static ActivityEnduroSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnduroSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is activity_enduro_settings, because the binding
    // class is looked up by that layout id.
    return (ActivityEnduroSettingsBinding)bind(component, view, R.layout.activity_enduro_settings);
  }
}
