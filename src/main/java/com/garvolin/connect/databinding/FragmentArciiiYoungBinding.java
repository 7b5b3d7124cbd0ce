/*
 * Gives typed, null-free access to the views of the fragment_arciii_young layout through public
 * final fields, and builds that access either by inflating the layout or by wrapping a root view
 * that already exists. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_arciii_young. Those calls return an instance of this
 * abstract type, whose constructor stores each located view exactly once. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so a component set there
 * beforehand reaches them too. Apart from the fields, the class keeps no state of its own beyond
 * what ViewDataBinding holds.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.garvolin.connect.view.LoadingCircleView;
import com.garvolin.connect.view.WaveView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so instances come only through the static factories below. Each field points into the
 * hierarchy built by one inflate or bind call, so if that hierarchy is later replaced, the fields
 * still refer to the old views.
 */
public abstract class FragmentArciiiYoungBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCalibra;

  @NonNull
  public final ImageView dolbyTrackState;

  @NonNull
  public final FrameLayout frameDolbyMovie;

  @NonNull
  public final FrameLayout frameMonitoring;

  @NonNull
  public final FrameLayout frameMusicMode;

  @NonNull
  public final ImageView ivEq;

  @NonNull
  public final ImageView ivEqArrow;

  @NonNull
  public final ImageView ivHearingProtection;

  @NonNull
  public final ImageView ivHearingProtectionArrow;

  @NonNull
  public final ImageView ivMonitoringResult;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  /**
   * Typed RelativeLayout despite the ll prefix it shares with the LinearLayout fields, as is
   * llBatteryRight. The field type, not the prefix, decides which layout params and methods a
   * caller can use.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llCalibrating;

  @NonNull
  public final LinearLayout llEqLayout;

  @NonNull
  public final LinearLayout llSitPosture;

  @NonNull
  public final LinearLayout llSoundLayout;

  @NonNull
  public final LinearLayout llSoundPressure;

  @NonNull
  public final LoadingCircleView loadingCalibrating;

  @NonNull
  public final LoadingCircleView loadingMonitoring;

  /**
   * Holds a LayoutMusicControlBinding rather than a View, so the views inside it are reached
   * through that object's own fields, not through this class.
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
  public final View preViewFindPeer;

  @NonNull
  public final View preViewSitPosture;

  @NonNull
  public final View preViewSitVoice;

  @NonNull
  public final View preViewSoundPressure;

  /**
   * No listener links the two radio buttons here; any rule that checking one clears the other
   * comes from the layout or from caller code.
   */
  @NonNull
  public final RadioButton rbDolbyMovie;

  @NonNull
  public final RadioButton rbDolbyMusic;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlFindPeer;

  @NonNull
  public final RelativeLayout rlHearingProtection;

  @NonNull
  public final RelativeLayout rlLocationEarbud;

  @NonNull
  public final RelativeLayout rlMonitoring;

  @NonNull
  public final RelativeLayout rlSitPosVoice;

  @NonNull
  public final RelativeLayout rlSoundDolby;

  @NonNull
  public final RelativeLayout rlSoundDolbyTrack;

  @NonNull
  public final RelativeLayout rlStepChallenge;

  @NonNull
  public final RelativeLayout rlTabFunctionLayout;

  @NonNull
  public final RelativeLayout rlTabHealthLayout;

  /**
   * The tab layout and the two NestedScrollView fields are independent references. Showing one
   * scroll view or the other when a tab changes is left to whoever holds the binding.
   */
  @NonNull
  public final NestedScrollView scrollArcIIIFunctionInfo;

  @NonNull
  public final NestedScrollView scrollArcIIIHealthInfo;

  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  @NonNull
  public final ShadowLayout shadowFindPeerLayout;

  @NonNull
  public final ShadowLayout shadowLocationEarbud;

  @NonNull
  public final ShadowLayout shadowSitPosRemind;

  @NonNull
  public final ShadowLayout shadowSitPostureLayout;

  @NonNull
  public final ShadowLayout shadowSoundPressureLayout;

  /**
   * The CustomSwitch fields are stored exactly as given; this class attaches no listener or
   * checked state to them, so toggle handling is wired by the caller.
   */
  @NonNull
  public final CustomSwitch switchDolby;

  @NonNull
  public final CustomSwitch switchDolbyTrack;

  @NonNull
  public final CustomSwitch switchFindPeer;

  @NonNull
  public final CustomSwitch switchSitPosture;

  @NonNull
  public final CustomSwitch switchSitVoice;

  @NonNull
  public final CustomSwitch switchSoundPressure;

  @NonNull
  public final TabLayout tabArcIIISportTitle;

  /**
   * Like musicControl, a nested LayoutTitleSecBinding rather than a view; the title's own views
   * are fields of that object.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tv7DayInfo;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvCalibraInfo;

  @NonNull
  public final TextView tvCalibraState;

  @NonNull
  public final TextView tvChallengeSteps;

  @NonNull
  public final TextView tvDayUseTime;

  @NonNull
  public final TextView tvDayUseTimeUnit;

  @NonNull
  public final TextView tvDayUseTimeValue;

  @NonNull
  public final TextView tvDolbyMovie;

  @NonNull
  public final TextView tvDolbyMusic;

  @NonNull
  public final TextView tvDolbyTrack;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvHearingProtectionValue;

  @NonNull
  public final TextView tvLocationEarbud;

  @NonNull
  public final TextView tvMonitoringState;

  @NonNull
  public final TextView tvNowDecibel;

  @NonNull
  public final TextView tvNowDecibelValue;

  @NonNull
  public final TextView tvReMonitoring;

  @NonNull
  public final TextView tvStepsValue;

  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * Stored like every other field; nothing here feeds data to the wave view, so callers must
   * update it themselves.
   */
  @NonNull
  public final WaveView waveSpl;

  protected FragmentArciiiYoungBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCalibra, ImageView dolbyTrackState, FrameLayout frameDolbyMovie,
      FrameLayout frameMonitoring, FrameLayout frameMusicMode, ImageView ivEq, ImageView ivEqArrow,
      ImageView ivHearingProtection, ImageView ivHearingProtectionArrow,
      ImageView ivMonitoringResult, LinearLayout llBattery, LinearLayout llBatteryCenter,
      RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight, LinearLayout llCalibrating,
      LinearLayout llEqLayout, LinearLayout llSitPosture, LinearLayout llSoundLayout,
      LinearLayout llSoundPressure, LoadingCircleView loadingCalibrating,
      LoadingCircleView loadingMonitoring, LayoutMusicControlBinding musicControl, View preEqView,
      View preViewDolby, ImageView preViewDolbyMovie, View preViewDolbyMusic,
      ImageView preViewDolbyTrack, View preViewFindPeer, View preViewSitPosture, View preViewSitVoice,
      View preViewSoundPressure, RadioButton rbDolbyMovie, RadioButton rbDolbyMusic,
      RelativeLayout rlEq, RelativeLayout rlFindPeer, RelativeLayout rlHearingProtection,
      RelativeLayout rlLocationEarbud, RelativeLayout rlMonitoring, RelativeLayout rlSitPosVoice,
      RelativeLayout rlSoundDolby, RelativeLayout rlSoundDolbyTrack,
      RelativeLayout rlStepChallenge, RelativeLayout rlTabFunctionLayout,
      RelativeLayout rlTabHealthLayout, NestedScrollView scrollArcIIIFunctionInfo,
      NestedScrollView scrollArcIIIHealthInfo, ShadowLayout shadowBatteryLayout,
      ShadowLayout shadowFindPeerLayout, ShadowLayout shadowLocationEarbud,
      ShadowLayout shadowSitPosRemind, ShadowLayout shadowSitPostureLayout,
      ShadowLayout shadowSoundPressureLayout, CustomSwitch switchDolby,
      CustomSwitch switchDolbyTrack, CustomSwitch switchFindPeer, CustomSwitch switchSitPosture,
      CustomSwitch switchSitVoice, CustomSwitch switchSoundPressure, TabLayout tabArcIIISportTitle,
      LayoutTitleSecBinding titleLayout, TextView tv7DayInfo, TextView tvBatteryCenter,
      TextView tvBatteryL, TextView tvBatteryR, TextView tvCalibraInfo, TextView tvCalibraState,
      TextView tvChallengeSteps, TextView tvDayUseTime, TextView tvDayUseTimeUnit,
      TextView tvDayUseTimeValue, TextView tvDolbyMovie, TextView tvDolbyMusic,
      TextView tvDolbyTrack, TextView tvEq, TextView tvHearingProtectionValue,
      TextView tvLocationEarbud, TextView tvMonitoringState, TextView tvNowDecibel,
      TextView tvNowDecibelValue, TextView tvReMonitoring, TextView tvStepsValue,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL, CircleImageView viewBatteryR,
      WaveView waveSpl) {
    // _bindingComponent and _localFieldCount pass unchanged to ViewDataBinding, which keeps the
    // component and uses the count to size its tracking of observed variables. _root becomes the
    // view returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments: no field is read during construction, so their order has no effect.
    this.btnCalibra = btnCalibra;
    this.dolbyTrackState = dolbyTrackState;
    this.frameDolbyMovie = frameDolbyMovie;
    this.frameMonitoring = frameMonitoring;
    this.frameMusicMode = frameMusicMode;
    this.ivEq = ivEq;
    this.ivEqArrow = ivEqArrow;
    this.ivHearingProtection = ivHearingProtection;
    this.ivHearingProtectionArrow = ivHearingProtectionArrow;
    this.ivMonitoringResult = ivMonitoringResult;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llCalibrating = llCalibrating;
    this.llEqLayout = llEqLayout;
    this.llSitPosture = llSitPosture;
    this.llSoundLayout = llSoundLayout;
    this.llSoundPressure = llSoundPressure;
    this.loadingCalibrating = loadingCalibrating;
    this.loadingMonitoring = loadingMonitoring;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preViewDolby = preViewDolby;
    this.preViewDolbyMovie = preViewDolbyMovie;
    this.preViewDolbyMusic = preViewDolbyMusic;
    this.preViewDolbyTrack = preViewDolbyTrack;
    this.preViewFindPeer = preViewFindPeer;
    this.preViewSitPosture = preViewSitPosture;
    this.preViewSitVoice = preViewSitVoice;
    this.preViewSoundPressure = preViewSoundPressure;
    this.rbDolbyMovie = rbDolbyMovie;
    this.rbDolbyMusic = rbDolbyMusic;
    this.rlEq = rlEq;
    this.rlFindPeer = rlFindPeer;
    this.rlHearingProtection = rlHearingProtection;
    this.rlLocationEarbud = rlLocationEarbud;
    this.rlMonitoring = rlMonitoring;
    this.rlSitPosVoice = rlSitPosVoice;
    this.rlSoundDolby = rlSoundDolby;
    this.rlSoundDolbyTrack = rlSoundDolbyTrack;
    this.rlStepChallenge = rlStepChallenge;
    this.rlTabFunctionLayout = rlTabFunctionLayout;
    this.rlTabHealthLayout = rlTabHealthLayout;
    this.scrollArcIIIFunctionInfo = scrollArcIIIFunctionInfo;
    this.scrollArcIIIHealthInfo = scrollArcIIIHealthInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.shadowFindPeerLayout = shadowFindPeerLayout;
    this.shadowLocationEarbud = shadowLocationEarbud;
    this.shadowSitPosRemind = shadowSitPosRemind;
    this.shadowSitPostureLayout = shadowSitPostureLayout;
    this.shadowSoundPressureLayout = shadowSoundPressureLayout;
    this.switchDolby = switchDolby;
    this.switchDolbyTrack = switchDolbyTrack;
    this.switchFindPeer = switchFindPeer;
    this.switchSitPosture = switchSitPosture;
    this.switchSitVoice = switchSitVoice;
    this.switchSoundPressure = switchSoundPressure;
    this.tabArcIIISportTitle = tabArcIIISportTitle;
    this.titleLayout = titleLayout;
    this.tv7DayInfo = tv7DayInfo;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvCalibraInfo = tvCalibraInfo;
    this.tvCalibraState = tvCalibraState;
    this.tvChallengeSteps = tvChallengeSteps;
    this.tvDayUseTime = tvDayUseTime;
    this.tvDayUseTimeUnit = tvDayUseTimeUnit;
    this.tvDayUseTimeValue = tvDayUseTimeValue;
    this.tvDolbyMovie = tvDolbyMovie;
    this.tvDolbyMusic = tvDolbyMusic;
    this.tvDolbyTrack = tvDolbyTrack;
    this.tvEq = tvEq;
    this.tvHearingProtectionValue = tvHearingProtectionValue;
    this.tvLocationEarbud = tvLocationEarbud;
    this.tvMonitoringState = tvMonitoringState;
    this.tvNowDecibel = tvNowDecibel;
    this.tvNowDecibelValue = tvNowDecibelValue;
    this.tvReMonitoring = tvReMonitoring;
    this.tvStepsValue = tvStepsValue;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
    this.waveSpl = waveSpl;
  }

  /**
   * The usual entry point when a container exists. Passing it as parent lets the root's layout_
   * attributes resolve against it, even when attachToParent is false.
   */
  @NonNull
  public static FragmentArciiiYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called earlier.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that supply a component explicitly. With attachToParent true, the returned root is
   * already a child of parent; with false, the caller must add it.
   */
  @NonNull
  @Deprecated
  public static FragmentArciiiYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_arciii_young and binds the result, so every field
    // refers into that freshly created hierarchy. The explicit type argument fixes the return type
    // without a cast.
    return ViewDataBinding.<FragmentArciiiYoungBinding>inflateInternal(inflater, R.layout.fragment_arciii_young, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentArciiiYoungBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument inflate, routed through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArciiiYoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false together keeps the root detached. Attaching needs a parent, so a null
    // parent with attachToParent true would have nothing to attach to.
    return ViewDataBinding.<FragmentArciiiYoungBinding>inflateInternal(inflater, R.layout.fragment_arciii_young, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one. The view must be the root of a
   * fragment_arciii_young hierarchy, because the lookup below is keyed on that layout id.
   */
  public static FragmentArciiiYoungBinding bind(@NonNull View view) {
    // Uses the default component, so a binding made here and one made by inflate(inflater) share
    // the same component setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pick the component when wrapping an existing root, mirroring the deprecated
   * inflate overloads.
   */
  @Deprecated
  public static FragmentArciiiYoungBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up this layout's views from view and the layout id and returns
    // the base type, hence the cast. The cast holds only if the library yields this layout's
    // binding for R.layout.fragment_arciii_young.
    return (FragmentArciiiYoungBinding)bind(component, view, R.layout.fragment_arciii_young);
  }
}
