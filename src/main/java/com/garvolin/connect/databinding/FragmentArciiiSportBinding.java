/*
 * Holds typed references to every view with an id in the fragment_arciii_sport layout, plus two
 * nested bindings for its included title and music-control layouts, so screen code can reach them
 * without findViewById. Instances come from the static inflate and bind methods, which pass the
 * layout id to ViewDataBinding and get back a concrete subclass that supplies the views to the
 * protected constructor. Every field is final and assigned once in that constructor, so the
 * references stay fixed for the life of the binding. The overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated variants that take
 * one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

/**
 * Abstract, so it can only be built by a subclass that locates the views in an inflated tree;
 * callers use the static factories rather than a constructor.
 */
public abstract class FragmentArciiiSportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dolbyTrackState;

  @NonNull
  public final FrameLayout frameDolbyMovie;

  @NonNull
  public final FrameLayout frameMusicMode;

  @NonNull
  public final ImageView ivEq;

  @NonNull
  public final ImageView ivEqArrow;

  @NonNull
  public final ImageView ivMotionControl;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  /**
   * Declared as RelativeLayout, like llBatteryRight and llRoot, while llBattery and
   * llBatteryCenter are LinearLayout; casts and layout params must follow the declared type.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llEqLayout;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSoundLayout;

  /**
   * A nested binding for an included layout rather than a view; the included views are reached
   * through its own fields, and its top view through getRoot().
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final View preViewDolby;

  @NonNull
  public final ImageView preViewDolbyMovie;

  @NonNull
  public final View preViewDolbyMusic;

  @NonNull
  public final ImageView preViewDolbyTrack;

  @NonNull
  public final View preViewSmartSport;

  @NonNull
  public final RadioButton rbDolbyMovie;

  @NonNull
  public final RadioButton rbDolbyMusic;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlMotionControl;

  @NonNull
  public final RelativeLayout rlSmartSport;

  @NonNull
  public final RelativeLayout rlSmartVoice;

  @NonNull
  public final RelativeLayout rlSoundDolby;

  @NonNull
  public final RelativeLayout rlSoundDolbyTrack;

  @NonNull
  public final RelativeLayout rlStepChallenge;

  @NonNull
  public final NestedScrollView scrollArcInfo;

  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  @NonNull
  public final ShadowLayout shadowSmartVoiceLayout;

  @NonNull
  public final CustomSwitch switchDolby;

  @NonNull
  public final CustomSwitch switchDolbyTrack;

  /**
   * A CheckBox, unlike switchDolby and switchDolbyTrack, which are CustomSwitch; its checked state
   * is read through the standard CompoundButton API.
   */
  @NonNull
  public final CheckBox switchSmartSport;

  /**
   * Also a nested binding, for the included title layout; like musicControl it arrives already
   * built and is only stored here.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvChallengeSteps;

  @NonNull
  public final TextView tvDolbyMovie;

  @NonNull
  public final TextView tvDolbyMusic;

  @NonNull
  public final TextView tvDolbyTrack;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvMotionControl;

  @NonNull
  public final TextView tvSmartSportMode;

  @NonNull
  public final TextView tvSmartVoiceControl;

  @NonNull
  public final TextView tvStepsValue;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  protected FragmentArciiiSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dolbyTrackState, FrameLayout frameDolbyMovie, FrameLayout frameMusicMode,
      ImageView ivEq, ImageView ivEqArrow, ImageView ivMotionControl, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      LinearLayout llEqLayout, RelativeLayout llRoot, LinearLayout llSoundLayout,
      LayoutMusicControlBinding musicControl, View preEqView, View preViewDolby,
      ImageView preViewDolbyMovie, View preViewDolbyMusic, ImageView preViewDolbyTrack,
      View preViewSmartSport, RadioButton rbDolbyMovie, RadioButton rbDolbyMusic,
      RelativeLayout rlEq, RelativeLayout rlMotionControl, RelativeLayout rlSmartSport,
      RelativeLayout rlSmartVoice, RelativeLayout rlSoundDolby, RelativeLayout rlSoundDolbyTrack,
      RelativeLayout rlStepChallenge, NestedScrollView scrollArcInfo,
      ShadowLayout shadowBatteryLayout, ShadowLayout shadowSmartVoiceLayout, CustomSwitch switchDolby,
      CustomSwitch switchDolbyTrack, CheckBox switchSmartSport, LayoutTitleSecBinding titleLayout,
      TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR, TextView tvChallengeSteps,
      TextView tvDolbyMovie, TextView tvDolbyMusic, TextView tvDolbyTrack, TextView tvEq,
      TextView tvMotionControl, TextView tvSmartSportMode, TextView tvSmartVoiceControl,
      TextView tvStepsValue, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // Java requires this call before any field assignment; it records the component, root and
    // local field count in the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.dolbyTrackState = dolbyTrackState;
    this.frameDolbyMovie = frameDolbyMovie;
    this.frameMusicMode = frameMusicMode;
    this.ivEq = ivEq;
    this.ivEqArrow = ivEqArrow;
    this.ivMotionControl = ivMotionControl;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llEqLayout = llEqLayout;
    this.llRoot = llRoot;
    this.llSoundLayout = llSoundLayout;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preViewDolby = preViewDolby;
    this.preViewDolbyMovie = preViewDolbyMovie;
    this.preViewDolbyMusic = preViewDolbyMusic;
    this.preViewDolbyTrack = preViewDolbyTrack;
    this.preViewSmartSport = preViewSmartSport;
    this.rbDolbyMovie = rbDolbyMovie;
    this.rbDolbyMusic = rbDolbyMusic;
    this.rlEq = rlEq;
    this.rlMotionControl = rlMotionControl;
    this.rlSmartSport = rlSmartSport;
    this.rlSmartVoice = rlSmartVoice;
    this.rlSoundDolby = rlSoundDolby;
    this.rlSoundDolbyTrack = rlSoundDolbyTrack;
    this.rlStepChallenge = rlStepChallenge;
    this.scrollArcInfo = scrollArcInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.shadowSmartVoiceLayout = shadowSmartVoiceLayout;
    this.switchDolby = switchDolby;
    this.switchDolbyTrack = switchDolbyTrack;
    this.switchSmartSport = switchSmartSport;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvChallengeSteps = tvChallengeSteps;
    this.tvDolbyMovie = tvDolbyMovie;
    this.tvDolbyMusic = tvDolbyMusic;
    this.tvDolbyTrack = tvDolbyTrack;
    this.tvEq = tvEq;
    this.tvMotionControl = tvMotionControl;
    this.tvSmartSportMode = tvSmartSportMode;
    this.tvSmartVoiceControl = tvSmartVoiceControl;
    this.tvStepsValue = tvStepsValue;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters for the top view, and a null root supplies none.
   */
  @NonNull
  public static FragmentArciiiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArciiiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout id and returns the binding built for that tree; the type
    // argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<FragmentArciiiSportBinding>inflateInternal(inflater, R.layout.fragment_arciii_sport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArciiiSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArciiiSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the top view gets no layout parameters from a container and
    // stays unattached.
    return ViewDataBinding.<FragmentArciiiSportBinding>inflateInternal(inflater, R.layout.fragment_arciii_sport, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentArciiiSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArciiiSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast is needed
    // because that call returns the base ViewDataBinding type.
    return (FragmentArciiiSportBinding)bind(component, view, R.layout.fragment_arciii_sport);
  }
}
