/*
 * Holds one final reference for each view of the fragment_roam_nc layout, plus the bindings of its
 * two included layouts, titleLayout and musicControl. A concrete subclass supplies these through
 * the protected constructor. That constructor passes the component, root and observed-field count
 * to ViewDataBinding, then stores each argument in the field of the same name. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, all with R.layout.fragment_roam_nc, so callers get a binding whose views
 * can be read straight from the fields.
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
import com.garvolin.library.widgets.WheelPicker;

/**
 * Abstract, so no view lookup happens here. The object returned by inflate or bind is a subclass
 * such as FragmentRoamNcBindingImpl, which fills these fields from the inflated tree.
 */
public abstract class FragmentRoamNcBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final FrameLayout frameEq;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivDisable;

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
   * Root of the layout. In FragmentRoamNcBindingImpl it is slot 0 of the bindings array, which is
   * the root view itself.
   */
  @NonNull
  public final RelativeLayout llRoot;

  /**
   * A binding rather than a view: it wraps the included layout_music_control, and that layout's
   * own views are reached through its fields.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final View preSoundSeekView;

  @NonNull
  public final RelativeLayout rlCustomEq;

  @NonNull
  public final RelativeLayout rlWheelEqs;

  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final NestedScrollView scrollRoamNCInfo;

  @NonNull
  public final ShadowLayout shadowAncLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  @NonNull
  public final FrameLayout switchFrame;

  @NonNull
  public final CustomSwitch switchMode;

  @NonNull
  public final View switchVersionView;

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
   * Arguments must arrive in the same order as the fields. _localFieldCount sizes
   * ViewDataBinding's table of observed objects; FragmentRoamNcBindingImpl passes 2, one for each
   * included binding.
   */
  protected FragmentRoamNcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, FrameLayout frameEq, ImageView ivDeviceSelected, ImageView ivDisable,
      ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      RelativeLayout llRoot, LayoutMusicControlBinding musicControl, View preEqView,
      View preSoundSeekView, RelativeLayout rlCustomEq, RelativeLayout rlWheelEqs,
      SoundModeSeekBar sbSoundMode, NestedScrollView scrollRoamNCInfo, ShadowLayout shadowAncLayout,
      ShadowLayout shadowEqLayout, FrameLayout switchFrame, CustomSwitch switchMode,
      View switchVersionView, LayoutTitleSecBinding titleLayout, TextView tvAmbSign,
      TextView tvAncSign, TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.frameEq = frameEq;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivDisable = ivDisable;
    this.ivItemCustomEqArrowRight = ivItemCustomEqArrowRight;
    this.ivItemCustomEqLeft = ivItemCustomEqLeft;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preSoundSeekView = preSoundSeekView;
    this.rlCustomEq = rlCustomEq;
    this.rlWheelEqs = rlWheelEqs;
    this.sbSoundMode = sbSoundMode;
    this.scrollRoamNCInfo = scrollRoamNCInfo;
    this.shadowAncLayout = shadowAncLayout;
    this.shadowEqLayout = shadowEqLayout;
    this.switchFrame = switchFrame;
    this.switchMode = switchMode;
    this.switchVersionView = switchVersionView;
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

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters. The default component comes from DataBindingUtil and may be null.
   */
  @NonNull
  public static FragmentRoamNcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoamNcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads with a parent end here.
    return ViewDataBinding.<FragmentRoamNcBinding>inflateInternal(inflater, R.layout.fragment_roam_nc, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static FragmentRoamNcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoamNcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must attach the returned binding's root itself.
    return ViewDataBinding.<FragmentRoamNcBinding>inflateInternal(inflater, R.layout.fragment_roam_nc, null, false, component);
  }

  /**
   * For a view already inflated from fragment_roam_nc; binds it using the default component.
   */
  public static FragmentRoamNcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoamNcBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when ViewDataBinding.bind, which looks the binding type up by the given
    // layout id, resolves this layout to this type.
    return (FragmentRoamNcBinding)bind(component, view, R.layout.fragment_roam_nc);
  }
}
