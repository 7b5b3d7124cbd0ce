/*
 * Holds references to the views of the fragment_enduro_anc layout, including custom widgets and
 * two included layouts bound as LayoutTitleSecBinding and LayoutMusicControlBinding, and gives
 * static factories for building it. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_enduro_anc. bind attaches to a view tree
 * that was inflated elsewhere. FragmentEnduroAncBindingImpl maps the tree and calls the protected
 * constructor, which only stores each of the 26 references.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.connect.view.SoundModeSeekBar;
import com.garvolin.library.widgets.WheelPicker;

public abstract class FragmentEnduroAncBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  /**
   * The layout's root view itself, filled from slot 0 in the implementation, so it is the same
   * view the binding was created from.
   */
  @NonNull
  public final RelativeLayout llRoot;

  /**
   * Binding of the included music control layout; the implementation observes it as local field 1
   * and rebinds, invalidates and sets the lifecycle owner on it together with this binding.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  /**
   * Typed only as View, so callers need a cast for any widget-specific method.
   */
  @NonNull
  public final View preEqView;

  @NonNull
  public final RelativeLayout rlAncLayout;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final NestedScrollView scrollEnduroInfo;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  @NonNull
  public final CustomSwitch switchMode;

  /**
   * Included title binding, observed as local field 0 by the implementation.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvAncSign;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * _localFieldCount arrives as 2 from the implementation, one observed slot per included binding.
   * The view arguments are assigned in the same order they are declared.
   */
  protected FragmentEnduroAncBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull WheelPicker eqWheelView, @NonNull ImageView ivDeviceSelected,
      @NonNull ImageView ivDisable, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llBatteryCenter, @NonNull RelativeLayout llBatteryLeft,
      @NonNull RelativeLayout llBatteryRight, @NonNull RelativeLayout llRoot,
      @NonNull LayoutMusicControlBinding musicControl, @NonNull View preEqView,
      @NonNull RelativeLayout rlAncLayout, @NonNull RelativeLayout rlEq,
      @NonNull SoundModeSeekBar sbSoundMode, @NonNull NestedScrollView scrollEnduroInfo,
      @NonNull ShadowLayout shadowAncLayout, @NonNull ShadowLayout shadowEqLayout,
      @NonNull CustomSwitch switchMode, @NonNull LayoutTitleSecBinding titleLayout,
      @NonNull TextView tvAmbSign, @NonNull TextView tvAncSign, @NonNull TextView tvBatteryCenter,
      @NonNull TextView tvBatteryL, @NonNull TextView tvBatteryR,
      @NonNull CircleImageView viewBatteryCenter, @NonNull CircleImageView viewBatteryL,
      @NonNull CircleImageView viewBatteryR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivDisable = ivDisable;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.rlAncLayout = rlAncLayout;
    this.rlEq = rlEq;
    this.sbSoundMode = sbSoundMode;
    this.scrollEnduroInfo = scrollEnduroInfo;
    this.shadowAncLayout = shadowAncLayout;
    this.shadowEqLayout = shadowEqLayout;
    this.switchMode = switchMode;
    this.titleLayout = titleLayout;
    this.tvAmbSign = tvAmbSign;
    this.tvAncSign = tvAncSign;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  @NonNull
  public static FragmentEnduroAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnduroAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params; with true,
    // the inflated tree is added to root.
    return ViewDataBinding.<FragmentEnduroAncBinding>inflateInternal(inflater, R.layout.fragment_enduro_anc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnduroAncBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnduroAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the tree is inflated detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentEnduroAncBinding>inflateInternal(inflater, R.layout.fragment_enduro_anc, null, false, component);
  }

  public static FragmentEnduroAncBinding bind(@NonNull View view) {
    // Forwards to the two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnduroAncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_enduro_anc hierarchy; the base result is cast to
    // this type.
    return (FragmentEnduroAncBinding)bind(component, view, R.layout.fragment_enduro_anc);
  }
}
