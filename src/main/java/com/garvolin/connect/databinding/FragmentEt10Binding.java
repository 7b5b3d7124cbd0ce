/*
 * Gives typed access to the views of the fragment_et10 layout that carry ids, plus the bindings of
 * its two included layouts, so callers read fields instead of looking views up by id. Each static
 * inflate overload inflates R.layout.fragment_et10 through ViewDataBinding.inflateInternal, and
 * each bind overload wraps a view tree that has already been inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * The constructor is protected and only stores what it is given, so instances come from the
 * subclass that maps the inflated views into these fields.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentEt10Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameAdapSwitch;

  @NonNull
  public final FrameLayout frameAmbSeek;

  @NonNull
  public final FrameLayout frameAncLayout;

  @NonNull
  public final FrameLayout frameEq;

  @NonNull
  public final FrameLayout frameSoundState;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivItemCustomEqArrowRight;

  @NonNull
  public final ImageView ivItemCustomEqLeft;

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
   * Holds the binding of an included layout, not a view, so its own views are reached through its
   * fields; the subclass registers it as a contained binding so that it rebinds together with this
   * one.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preAmbSeekBar;

  @NonNull
  public final View preSoundStateView;

  @NonNull
  public final View preSwitchSNC;

  @NonNull
  public final RelativeLayout rlAMBControl;

  @NonNull
  public final RelativeLayout rlAncLayout;

  @NonNull
  public final RelativeLayout rlCustomEq;

  @NonNull
  public final RelativeLayout rlSmartNC;

  @NonNull
  public final SoundModeSeekBar sbSoundModeAmb;

  @NonNull
  public final NestedScrollView scrollEt10Info;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  @NonNull
  public final CustomSwitch switchSmartNC;

  /**
   * Also holds the binding of an included layout; the subclass watches it as local field 0, with
   * musicControl as local field 1.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAMBControl;

  @NonNull
  public final TextView tvANCControl;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvOff;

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
   * Stores each reference exactly as passed, and the subclass must pass them in this order.
   * _localFieldCount tells the base class how many observed local fields to track; the subclass
   * passes 2, one for each included binding.
   */
  protected FragmentEt10Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameAdapSwitch, FrameLayout frameAmbSeek, FrameLayout frameAncLayout,
      FrameLayout frameEq, FrameLayout frameSoundState, ImageView ivDeviceSelected,
      ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      RelativeLayout llRoot, LinearLayout llSoundState, LayoutMusicControlBinding musicControl,
      View preAmbSeekBar, View preSoundStateView, View preSwitchSNC, RelativeLayout rlAMBControl,
      RelativeLayout rlAncLayout, RelativeLayout rlCustomEq, RelativeLayout rlSmartNC,
      SoundModeSeekBar sbSoundModeAmb, NestedScrollView scrollEt10Info,
      ShadowLayout shadowAncLayout, ShadowLayout shadowEqLayout, CustomSwitch switchSmartNC,
      LayoutTitleSecBinding titleLayout, TextView tvAMBControl, TextView tvANCControl,
      TextView tvAmbSign, TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
      TextView tvOff, TextView tvSmartNCDes, TextView tvSmartNCSwitchInfo,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // The base constructor must run before any field is assigned, so it records the component, the
    // root view and the field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameAdapSwitch = frameAdapSwitch;
    this.frameAmbSeek = frameAmbSeek;
    this.frameAncLayout = frameAncLayout;
    this.frameEq = frameEq;
    this.frameSoundState = frameSoundState;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivItemCustomEqArrowRight = ivItemCustomEqArrowRight;
    this.ivItemCustomEqLeft = ivItemCustomEqLeft;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.llSoundState = llSoundState;
    this.musicControl = musicControl;
    this.preAmbSeekBar = preAmbSeekBar;
    this.preSoundStateView = preSoundStateView;
    this.preSwitchSNC = preSwitchSNC;
    this.rlAMBControl = rlAMBControl;
    this.rlAncLayout = rlAncLayout;
    this.rlCustomEq = rlCustomEq;
    this.rlSmartNC = rlSmartNC;
    this.sbSoundModeAmb = sbSoundModeAmb;
    this.scrollEt10Info = scrollEt10Info;
    this.shadowAncLayout = shadowAncLayout;
    this.shadowEqLayout = shadowEqLayout;
    this.switchSmartNC = switchSmartNC;
    this.titleLayout = titleLayout;
    this.tvAMBControl = tvAMBControl;
    this.tvANCControl = tvANCControl;
    this.tvAmbSign = tvAmbSign;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvOff = tvOff;
    this.tvSmartNCDes = tvSmartNCDes;
    this.tvSmartNCSwitchInfo = tvSmartNCSwitchInfo;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * Inflates with the default component. Passing a non-null root lets the inflated root take its
   * layout parameters from that parent, and attachToRoot decides whether the new tree is also
   * added to root.
   */
  @NonNull
  public static FragmentEt10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEt10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_et10 layout and returns the binding the data binding
    // machinery creates for it, cast to this type.
    return ViewDataBinding.<FragmentEt10Binding>inflateInternal(inflater, R.layout.fragment_et10, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentEt10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEt10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached until the caller adds it to a
    // parent.
    return ViewDataBinding.<FragmentEt10Binding>inflateInternal(inflater, R.layout.fragment_et10, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, using the default component.
   */
  public static FragmentEt10Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEt10Binding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_et10 layout, so that the binding
    // looked up for that layout id matches this cast.
    return (FragmentEt10Binding)bind(component, view, R.layout.fragment_et10);
  }
}
