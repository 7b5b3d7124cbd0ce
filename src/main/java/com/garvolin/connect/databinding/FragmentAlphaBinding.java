/*
 * Gives typed access to the views that carry ids in the fragment_alpha layout, plus the binding
 * objects of its two included layouts, so callers reach them through fields rather than by looking
 * them up. The static inflate overloads inflate R.layout.fragment_alpha through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that is already
 * inflated; in both cases DataBindingUtil supplies the concrete subclass. The constructor only
 * copies the views it is handed into final fields, so each field is set once and stays tied to one
 * inflated tree. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the longer form.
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

/**
 * Being abstract, it is created only through a subclass; FragmentAlphaBindingImpl below is the one
 * that finds the views and hands them to the constructor.
 */
public abstract class FragmentAlphaBinding extends ViewDataBinding {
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

  /**
   * The outermost view of the layout; the subclass fills it from slot 0 of its lookup array, which
   * is the root view itself.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSoundState;

  /**
   * Not a view but the binding object of the included music-control layout; the views inside that
   * include are reached through its own fields.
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
   * Binding of the included title layout; the subclass forwards invalidation, lifecycle owner and
   * pending-binding checks to it, so it stays in step with this binding.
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
   * _localFieldCount is the number of observed members the subclass tracks through onFieldChange,
   * and FragmentAlphaBindingImpl passes 2. Each view is stored by position, so a subclass must
   * pass them in exactly this parameter order or fields end up holding the wrong view.
   */
  protected FragmentAlphaBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    // The superclass is set up first because it keeps the root view and sizes its listener table
    // from _localFieldCount.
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

  @NonNull
  public static FragmentAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is attached nowhere and gets no layout params from
    // a parent; the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument works only because the layout id passed is fragment_alpha, whose
    // binding DataBindingUtil builds as a FragmentAlphaBinding.
    return ViewDataBinding.<FragmentAlphaBinding>inflateInternal(inflater, R.layout.fragment_alpha, null, false, component);
  }

  @NonNull
  public static FragmentAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // params, and a null root means neither.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlphaBinding>inflateInternal(inflater, R.layout.fragment_alpha, root, attachToRoot, component);
  }

  public static FragmentAlphaBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from fragment_alpha.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlphaBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by R.layout.fragment_alpha; the cast holds only
    // for a view inflated from that layout.
    return (FragmentAlphaBinding)bind(component, view, R.layout.fragment_alpha);
  }
}
