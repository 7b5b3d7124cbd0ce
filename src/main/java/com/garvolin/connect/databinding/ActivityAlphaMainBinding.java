/*
 * Holds typed references to the views of the activity_alpha_main layout and provides the static
 * inflate and bind entry points for that layout. A concrete subclass supplies the views once
 * through the protected constructor. Two fields, musicControl and titleLayout, are bindings of
 * their own rather than views, so the views inside those parts are reached through them. The
 * overloads without a component argument forward to the ones that take one, passing
 * DataBindingUtil's default component; the deprecated ones call the superclass directly with the
 * layout id.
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

public abstract class ActivityAlphaMainBinding extends ViewDataBinding {
  /**
   * eqWheelView and the other custom-typed fields, such as ShadowLayout, CustomSwitch and
   * CircleImageView, come from the app's own packages. This class only stores them and calls none
   * of their methods.
   */
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final ImageView imgDVInfo;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivDirac;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSoundState;

  /**
   * This field holds a binding object, not a view, and its views are reached through that
   * binding's own fields. It is passed in already built by the subclass.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preView;

  @NonNull
  public final RelativeLayout rlAMBControl;

  @NonNull
  public final RelativeLayout rlAncLayout;

  @NonNull
  public final RelativeLayout rlDVInfo;

  @NonNull
  public final RelativeLayout rlDirac;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlSmartNC;

  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final NestedScrollView scrollEnduroInfo;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final CustomSwitch switchDirac;

  @NonNull
  public final CustomSwitch switchSmartNC;

  /**
   * Second nested binding. Like musicControl, it is stored exactly as given, so whatever instance
   * the subclass passes is the one every caller shares.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAMBControl;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvDirac;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvSmartNC;

  @NonNull
  public final TextView tvSmartNCDes;

  @NonNull
  public final TextView tvSmartNCSwitchInfo;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * The positional order must match the subclass call exactly. TextView, RelativeLayout and
   * CircleImageView arguments sit next to each other, so a swap would compile yet bind the wrong
   * view.
   */
  protected ActivityAlphaMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, ImageView imgDVInfo, ImageView ivDeviceSelected, ImageView ivDirac,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, RelativeLayout llRoot, LinearLayout llSoundState,
      LayoutMusicControlBinding musicControl, View preView, RelativeLayout rlAMBControl,
      RelativeLayout rlAncLayout, RelativeLayout rlDVInfo, RelativeLayout rlDirac,
      RelativeLayout rlEq, RelativeLayout rlSmartNC, SoundModeSeekBar sbSoundMode,
      NestedScrollView scrollEnduroInfo, ShadowLayout shadowAncLayout, CustomSwitch switchDirac,
      CustomSwitch switchSmartNC, LayoutTitleSecBinding titleLayout, TextView tvAMBControl,
      TextView tvAmbSign, TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
      TextView tvDirac, TextView tvOff, TextView tvSmartNC, TextView tvSmartNCDes,
      TextView tvSmartNCSwitchInfo, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // Must come before the assignments. The first three arguments belong to ViewDataBinding, and
    // the rest are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.imgDVInfo = imgDVInfo;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivDirac = ivDirac;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.llSoundState = llSoundState;
    this.musicControl = musicControl;
    this.preView = preView;
    this.rlAMBControl = rlAMBControl;
    this.rlAncLayout = rlAncLayout;
    this.rlDVInfo = rlDVInfo;
    this.rlDirac = rlDirac;
    this.rlEq = rlEq;
    this.rlSmartNC = rlSmartNC;
    this.sbSoundMode = sbSoundMode;
    this.scrollEnduroInfo = scrollEnduroInfo;
    this.shadowAncLayout = shadowAncLayout;
    this.switchDirac = switchDirac;
    this.switchSmartNC = switchSmartNC;
    this.titleLayout = titleLayout;
    this.tvAMBControl = tvAMBControl;
    this.tvAmbSign = tvAmbSign;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvDirac = tvDirac;
    this.tvOff = tvOff;
    this.tvSmartNC = tvSmartNC;
    this.tvSmartNCDes = tvSmartNCDes;
    this.tvSmartNCSwitchInfo = tvSmartNCSwitchInfo;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * Forwards to the four-argument overload with the default component.
   */
  @NonNull
  public static ActivityAlphaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlphaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_alpha_main under root. With attachToRoot true the tree is added
    // to root; with false, root only lends its layout parameters.
    return ViewDataBinding.<ActivityAlphaMainBinding>inflateInternal(inflater, R.layout.activity_alpha_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlphaMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlphaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the tree detached, with no parent-derived layout parameters.
    return ViewDataBinding.<ActivityAlphaMainBinding>inflateInternal(inflater, R.layout.activity_alpha_main, null, false, component);
  }

  public static ActivityAlphaMainBinding bind(@NonNull View view) {
    // Wraps an already-inflated activity_alpha_main tree instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlphaMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type. The
    // view must be the root of that layout's tree.
    return (ActivityAlphaMainBinding)bind(component, view, R.layout.activity_alpha_main);
  }
}
