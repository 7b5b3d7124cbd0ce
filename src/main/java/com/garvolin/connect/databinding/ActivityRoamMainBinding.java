/*
 * Keeps typed references to the roam main screen's views. The constructor sets them once from
 * whatever a concrete subclass passes, storing each argument as given. Static factories inflate or
 * bind R.layout.activity_roam_main, and each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which calls into ViewDataBinding.
 * The views inside musicControl and titleLayout are one step further in, reached through those
 * bindings' own fields.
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
 * Base binding for activity_roam_main: 40 fields, of which musicControl and titleLayout are
 * included bindings rather than views.
 */
public abstract class ActivityRoamMainBinding extends ViewDataBinding {
  /**
   * Comes from the com.garvolin.library.widgets package rather than the app's own view packages.
   */
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final FrameLayout frameEq;

  @NonNull
  public final ImageView ivDevicePic;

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

  /**
   * llBatteryLeft and llBatteryRight are typed RelativeLayout, while llBattery and llBatteryCenter
   * are LinearLayout, so code using them must follow these declared types.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final RelativeLayout llRoot;

  /**
   * A binding object rather than a view, so the music controls are reached through its fields.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final View preSoundSeekView;

  @NonNull
  public final View preVersionView;

  /**
   * preEqView, preSoundSeekView, preVersionView and preView are typed only as View, so any view
   * class can fill them.
   */
  @NonNull
  public final View preView;

  @NonNull
  public final RelativeLayout rlCustomEq;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlWheelEqs;

  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final NestedScrollView scrollAllyInfo;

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

  /**
   * The same LayoutTitleSecBinding type that the ring and product settings screens use for their
   * title bar.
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
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  /**
   * The three CircleImageView fields differ only by the suffixes Center, L and R, which match the
   * tvBattery fields with the same suffixes.
   */
  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * The 40 views follow the count in field-name order, and the subclass must pass them the same
   * way. Swapping neighbours of the same type, such as tvBatteryL and tvBatteryR or viewBatteryL
   * and viewBatteryR, compiles but binds the wrong sides.
   */
  protected ActivityRoamMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, FrameLayout frameEq, ImageView ivDevicePic,
      ImageView ivDeviceSelected, ImageView ivDisable, ImageView ivItemCustomEqArrowRight,
      ImageView ivItemCustomEqLeft, LinearLayout llBattery, LinearLayout llBatteryCenter,
      RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight, RelativeLayout llRoot,
      LayoutMusicControlBinding musicControl, View preEqView, View preSoundSeekView,
      View preVersionView, View preView, RelativeLayout rlCustomEq, RelativeLayout rlEq,
      RelativeLayout rlWheelEqs, SoundModeSeekBar sbSoundMode, NestedScrollView scrollAllyInfo,
      ShadowLayout shadowAncLayout, ShadowLayout shadowEqLayout, FrameLayout switchFrame,
      CustomSwitch switchMode, View switchVersionView, LayoutTitleSecBinding titleLayout,
      TextView tvAmbSign, TextView tvAncSign, TextView tvBatteryCenter, TextView tvBatteryL,
      TextView tvBatteryR, TextView tvDeviceName, TextView tvEq, TextView tvL, TextView tvR,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // _localFieldCount sizes the base class's table of observed local fields, and the subclass
    // supplies it.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.frameEq = frameEq;
    this.ivDevicePic = ivDevicePic;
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
    this.preVersionView = preVersionView;
    this.preView = preView;
    this.rlCustomEq = rlCustomEq;
    this.rlEq = rlEq;
    this.rlWheelEqs = rlWheelEqs;
    this.sbSoundMode = sbSoundMode;
    this.scrollAllyInfo = scrollAllyInfo;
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
    this.tvDeviceName = tvDeviceName;
    this.tvEq = tvEq;
    this.tvL = tvL;
    this.tvR = tvR;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityRoamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads are the ones that name the layout; the others just fill in the
    // default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_roam_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoamMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root gets no layout parameters
    // from a parent and the caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_roam_main, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static ActivityRoamMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoamMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_roam_main.
    return (ActivityRoamMainBinding)bind(component, view, R.layout.activity_roam_main);
  }
}
