/*
 * Holds typed, final references to the views of the activity_et_main layout, plus two nested
 * binding objects for layouts included inside it, so callers reach each view without repeated id
 * lookups. Each inflate and bind method ends in a ViewDataBinding call keyed on
 * R.layout.activity_et_main. The overloads without a component pass DataBindingUtil's default
 * component to their Object-typed twins. A concrete subclass such as ActivityEtMainBindingImpl
 * supplies the view instances to the protected constructor, pulling each from its mapped bindings
 * array in parameter order. Every field is assigned once there and never reassigned.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.connect.view.SoundModeSeekBar;

public abstract class ActivityEtMainBinding extends ViewDataBinding {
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

  /**
   * Typed as RelativeLayout; ActivityEtMainBindingImpl fills it from binding slot 0, which is the
   * root of the inflated layout.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSoundState;

  /**
   * This is a binding object for an included layout, not a view; its own fields reach the views
   * inside that include. The Impl registers it as a contained binding, so its pending bindings run
   * when this binding executes.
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
  public final ScrollView scrollEt10Info;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  @NonNull
  public final CustomSwitch switchSmartNC;

  /**
   * Second included-layout binding. Together with musicControl, it makes up the two observed local
   * fields that ActivityEtMainBindingImpl counts in _localFieldCount.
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
   * Stores the views in the order the parameters are declared, so a subclass must pass its cast
   * views in exactly this order. Swapping two parameters of the same type, such as two TextViews,
   * would still compile but would point the fields at the wrong views.
   */
  protected ActivityEtMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameAdapSwitch, FrameLayout frameAmbSeek, FrameLayout frameAncLayout,
      FrameLayout frameEq, FrameLayout frameSoundState, ImageView ivDeviceSelected,
      ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      RelativeLayout llRoot, LinearLayout llSoundState, LayoutMusicControlBinding musicControl,
      View preAmbSeekBar, View preSoundStateView, View preSwitchSNC, RelativeLayout rlAMBControl,
      RelativeLayout rlAncLayout, RelativeLayout rlCustomEq, RelativeLayout rlSmartNC,
      SoundModeSeekBar sbSoundModeAmb, ScrollView scrollEt10Info, ShadowLayout shadowAncLayout,
      ShadowLayout shadowEqLayout, CustomSwitch switchSmartNC, LayoutTitleSecBinding titleLayout,
      TextView tvAMBControl, TextView tvANCControl, TextView tvAmbSign, TextView tvBatteryCenter,
      TextView tvBatteryL, TextView tvBatteryR, TextView tvOff, TextView tvSmartNCDes,
      TextView tvSmartNCSwitchInfo, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    // ActivityEtMainBindingImpl passes 2, one for each included binding.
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
   * Uses the application-wide default binding component. With attachToRoot false, root only
   * supplies layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityEtMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEtMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation and binding happen in one step inside inflateInternal; the cast narrows the
    // generic result to this type.
    return (ActivityEtMainBinding)ViewDataBinding.<ActivityEtMainBinding>inflateInternal(inflater, R.layout.activity_et_main, root, attachToRoot, bindingComponent);
  }

  /**
   * For use when no parent is known yet: the layout is inflated with a null root and no attach, so
   * the resulting root view has no parent.
   */
  @NonNull
  public static ActivityEtMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEtMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument form with root null and attachToRoot false, but with a
    // caller-chosen binding component.
    return (ActivityEtMainBinding)ViewDataBinding.<ActivityEtMainBinding>inflateInternal(inflater, R.layout.activity_et_main, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from activity_et_main instead of inflating a new
   * one, using the default component.
   */
  public static ActivityEtMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEtMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Goes through ViewDataBinding's static bind with this layout id, which selects the binding
    // for the layout; the cast to this type relies on that id.
    return (ActivityEtMainBinding)bind(bindingComponent, view, R.layout.activity_et_main);
  }
}
