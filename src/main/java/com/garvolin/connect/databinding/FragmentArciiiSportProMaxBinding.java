/*
 * Holds typed, final references to the views of the fragment_arciii_sport_pro_max layout, so
 * calling code can reach each view as a field instead of looking it up by id. The static inflate
 * methods build the view tree from that layout through ViewDataBinding.inflateInternal. The bind
 * methods wrap a view tree that already exists. The forms without a component argument pass
 * DataBindingUtil's default component on to the deprecated forms that take one. Because the class
 * is abstract and its constructor is protected, only a subclass can create an instance, and it
 * must hand every view to that constructor in a single call.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.garvolin.connect.view.HexagonalView;
import com.garvolin.connect.view.HorizontalProgress;
import com.garvolin.connect.view.LoadingCircleView;
import com.google.android.material.tabs.TabLayout;

/**
 * Extends ViewDataBinding, so the base class holds the root view and the binding component. This
 * class adds only the per-view fields, which are public and final and set once in the constructor.
 * Code holding a binding can read any view but can never swap one out.
 */
public abstract class FragmentArciiiSportProMaxBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoRun;

  @NonNull
  public final TextView dailyTotalState;

  @NonNull
  public final ImageView dolbyTrackState;

  @NonNull
  public final FrameLayout frameDolbyMovie;

  @NonNull
  public final FrameLayout frameMusicMode;

  @NonNull
  public final HexagonalView hexagonalView;

  /**
   * The three progress fields use HorizontalProgress from com.garvolin.connect.view rather than an
   * Android widget, so how they take and show a value is defined by that class.
   */
  @NonNull
  public final HorizontalProgress horizontalProgressCalories;

  @NonNull
  public final HorizontalProgress horizontalProgressSteps;

  @NonNull
  public final HorizontalProgress horizontalProgressTime;

  @NonNull
  public final ImageView ivAgeLevel;

  @NonNull
  public final ImageView ivChengHao;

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
   * This field and llBatteryRight are declared as RelativeLayout even though their names start
   * with ll, like the LinearLayout fields around them. Code that casts them or sets layout params
   * on them must use the RelativeLayout types.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llBloodOxygen;

  @NonNull
  public final LinearLayout llCommonSportInfo;

  @NonNull
  public final LinearLayout llDailySportInfo;

  @NonNull
  public final LinearLayout llHeartOxygen;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSoundLayout;

  @NonNull
  public final LinearLayout llSport;

  @NonNull
  public final LoadingCircleView loadingBloodOxygen;

  @NonNull
  public final LoadingCircleView loadingHeartRate;

  /**
   * Typed as LayoutMusicControlBinding, a binding object rather than a View, so the views inside
   * it are reached through that object's own fields and not from this class.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  /**
   * The pre-view fields mix plain View with ImageView (preViewDolbyMovie and preViewDolbyTrack).
   * Only the ImageView ones expose image methods without a cast.
   */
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
  public final View preViewNC;

  @NonNull
  public final View preViewSmartSport;

  /**
   * The two RadioButton fields are held separately. Whether checking one unchecks the other
   * depends on how the layout groups them, since this class adds no grouping.
   */
  @NonNull
  public final RadioButton rbDolbyMovie;

  @NonNull
  public final RadioButton rbDolbyMusic;

  @NonNull
  public final RelativeLayout rlCaloriesInfo;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlHeartRate;

  @NonNull
  public final RelativeLayout rlHeartRateZone;

  @NonNull
  public final RelativeLayout rlMotionControl;

  @NonNull
  public final RelativeLayout rlSmartSport;

  @NonNull
  public final RelativeLayout rlSmartVoice;

  @NonNull
  public final RelativeLayout rlSoundANC;

  @NonNull
  public final RelativeLayout rlSoundDolby;

  @NonNull
  public final RelativeLayout rlSoundDolbyTrack;

  @NonNull
  public final RelativeLayout rlStepsInfo;

  @NonNull
  public final RelativeLayout rlTabFunctionLayout;

  @NonNull
  public final RelativeLayout rlTabSportLayout;

  @NonNull
  public final RelativeLayout rlTimeInfo;

  /**
   * NestedScrollView comes from androidx.core and takes part in nested scrolling with parents or
   * children that support it.
   */
  @NonNull
  public final NestedScrollView scrollArcIIIFunctionInfo;

  @NonNull
  public final NestedScrollView scrollArcIIISportInfo;

  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  @NonNull
  public final ShadowLayout shadowNoiseCancelLayout;

  @NonNull
  public final ShadowLayout shadowSmartSportLayout;

  @NonNull
  public final ShadowLayout shadowSmartVoiceLayout;

  @NonNull
  public final ShadowLayout shadowSportLayout;

  /**
   * switchDolby, switchDolbyTrack and switchNC use the app's CustomSwitch type. switchSmartSport,
   * further down, is a plain CheckBox despite its name, so its state is read and set through
   * CheckBox methods such as isChecked and setChecked.
   */
  @NonNull
  public final CustomSwitch switchDolby;

  @NonNull
  public final CustomSwitch switchDolbyTrack;

  @NonNull
  public final CustomSwitch switchNC;

  @NonNull
  public final CheckBox switchSmartSport;

  /**
   * A TabLayout from the Material library. This class registers no listeners, so any reaction to a
   * tab change is wired by the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabArcIIISportTitle;

  /**
   * Like musicControl, titleLayout is a binding object of type LayoutTitleSecBinding, not a View,
   * so its inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvANC;

  @NonNull
  public final TextView tvAgeSign;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvAverageHeartRateValue;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvBloodOxygen;

  @NonNull
  public final TextView tvCaloriesSign;

  @NonNull
  public final TextView tvCaloriesState;

  @NonNull
  public final TextView tvChengHao;

  @NonNull
  public final TextView tvChengHaoSign;

  @NonNull
  public final TextView tvDolbyMovie;

  @NonNull
  public final TextView tvDolbyMusic;

  @NonNull
  public final TextView tvDolbyTrack;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvFactCalories;

  @NonNull
  public final TextView tvFactSteps;

  @NonNull
  public final TextView tvFactTime;

  @NonNull
  public final TextView tvGoodAt;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateState;

  @NonNull
  public final TextView tvHighHeartRateValue;

  @NonNull
  public final TextView tvMotionControl;

  @NonNull
  public final TextView tvSmartSportMode;

  @NonNull
  public final TextView tvSmartVoiceControl;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvStepsSign;

  @NonNull
  public final TextView tvStepsState;

  @NonNull
  public final TextView tvTargetCalories;

  @NonNull
  public final TextView tvTargetSteps;

  @NonNull
  public final TextView tvTargetTime;

  @NonNull
  public final TextView tvTimeSign;

  @NonNull
  public final TextView tvTimeState;

  /**
   * The three battery image fields use CircleImageView from com.garvolin.connect.view, not an
   * Android ImageView class.
   */
  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * Parameters arrive in the same order as the fields are declared, and each is stored in the
   * field of the same name. Java matches arguments by position only. So adding, removing or
   * retyping a view means changing the field, this parameter list, the assignment and the subclass
   * call that passes them, all together. _localFieldCount goes straight to the base class.
   */
  protected FragmentArciiiSportProMaxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoRun, TextView dailyTotalState, ImageView dolbyTrackState,
      FrameLayout frameDolbyMovie, FrameLayout frameMusicMode, HexagonalView hexagonalView,
      HorizontalProgress horizontalProgressCalories, HorizontalProgress horizontalProgressSteps,
      HorizontalProgress horizontalProgressTime, ImageView ivAgeLevel, ImageView ivChengHao,
      ImageView ivEq, ImageView ivEqArrow, ImageView ivMotionControl, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      LinearLayout llBloodOxygen, LinearLayout llCommonSportInfo, LinearLayout llDailySportInfo,
      LinearLayout llHeartOxygen, LinearLayout llHeartRate, LinearLayout llRoot,
      LinearLayout llSoundLayout, LinearLayout llSport, LoadingCircleView loadingBloodOxygen,
      LoadingCircleView loadingHeartRate, LayoutMusicControlBinding musicControl, View preEqView,
      View preViewDolby, ImageView preViewDolbyMovie, View preViewDolbyMusic,
      ImageView preViewDolbyTrack, View preViewNC, View preViewSmartSport, RadioButton rbDolbyMovie,
      RadioButton rbDolbyMusic, RelativeLayout rlCaloriesInfo, RelativeLayout rlEq,
      RelativeLayout rlHeartRate, RelativeLayout rlHeartRateZone, RelativeLayout rlMotionControl,
      RelativeLayout rlSmartSport, RelativeLayout rlSmartVoice, RelativeLayout rlSoundANC,
      RelativeLayout rlSoundDolby, RelativeLayout rlSoundDolbyTrack, RelativeLayout rlStepsInfo,
      RelativeLayout rlTabFunctionLayout, RelativeLayout rlTabSportLayout,
      RelativeLayout rlTimeInfo, NestedScrollView scrollArcIIIFunctionInfo,
      NestedScrollView scrollArcIIISportInfo, ShadowLayout shadowBatteryLayout,
      ShadowLayout shadowNoiseCancelLayout, ShadowLayout shadowSmartSportLayout,
      ShadowLayout shadowSmartVoiceLayout, ShadowLayout shadowSportLayout,
      CustomSwitch switchDolby, CustomSwitch switchDolbyTrack, CustomSwitch switchNC,
      CheckBox switchSmartSport, TabLayout tabArcIIISportTitle, LayoutTitleSecBinding titleLayout,
      TextView tvANC, TextView tvAgeSign, TextView tvAgeValue, TextView tvAverageHeartRateValue,
      TextView tvBatteryCenter, TextView tvBatteryL, TextView tvBatteryR, TextView tvBloodOxygen,
      TextView tvCaloriesSign, TextView tvCaloriesState, TextView tvChengHao,
      TextView tvChengHaoSign, TextView tvDolbyMovie, TextView tvDolbyMusic, TextView tvDolbyTrack,
      TextView tvEq, TextView tvFactCalories, TextView tvFactSteps, TextView tvFactTime,
      TextView tvGoodAt, TextView tvHeartRate, TextView tvHeartRateState,
      TextView tvHighHeartRateValue, TextView tvMotionControl, TextView tvSmartSportMode,
      TextView tvSmartVoiceControl, TextView tvSportTime, TextView tvStepsSign,
      TextView tvStepsState, TextView tvTargetCalories, TextView tvTargetSteps,
      TextView tvTargetTime, TextView tvTimeSign, TextView tvTimeState,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // Java requires the super call to come first. ViewDataBinding keeps the binding component, the
    // root view and the local field count, which it uses for tracking observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no checks. Because every field is final, this is the only place the
    // fields are set, and a null argument would be stored as is despite @NonNull.
    this.btnGoRun = btnGoRun;
    this.dailyTotalState = dailyTotalState;
    this.dolbyTrackState = dolbyTrackState;
    this.frameDolbyMovie = frameDolbyMovie;
    this.frameMusicMode = frameMusicMode;
    this.hexagonalView = hexagonalView;
    this.horizontalProgressCalories = horizontalProgressCalories;
    this.horizontalProgressSteps = horizontalProgressSteps;
    this.horizontalProgressTime = horizontalProgressTime;
    this.ivAgeLevel = ivAgeLevel;
    this.ivChengHao = ivChengHao;
    this.ivEq = ivEq;
    this.ivEqArrow = ivEqArrow;
    this.ivMotionControl = ivMotionControl;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llBloodOxygen = llBloodOxygen;
    this.llCommonSportInfo = llCommonSportInfo;
    this.llDailySportInfo = llDailySportInfo;
    this.llHeartOxygen = llHeartOxygen;
    this.llHeartRate = llHeartRate;
    this.llRoot = llRoot;
    this.llSoundLayout = llSoundLayout;
    this.llSport = llSport;
    this.loadingBloodOxygen = loadingBloodOxygen;
    this.loadingHeartRate = loadingHeartRate;
    // Stored exactly like the views, as a binding object already built by the caller; titleLayout
    // below is handled the same way.
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.preViewDolby = preViewDolby;
    this.preViewDolbyMovie = preViewDolbyMovie;
    this.preViewDolbyMusic = preViewDolbyMusic;
    this.preViewDolbyTrack = preViewDolbyTrack;
    this.preViewNC = preViewNC;
    this.preViewSmartSport = preViewSmartSport;
    this.rbDolbyMovie = rbDolbyMovie;
    this.rbDolbyMusic = rbDolbyMusic;
    this.rlCaloriesInfo = rlCaloriesInfo;
    this.rlEq = rlEq;
    this.rlHeartRate = rlHeartRate;
    this.rlHeartRateZone = rlHeartRateZone;
    this.rlMotionControl = rlMotionControl;
    this.rlSmartSport = rlSmartSport;
    this.rlSmartVoice = rlSmartVoice;
    this.rlSoundANC = rlSoundANC;
    this.rlSoundDolby = rlSoundDolby;
    this.rlSoundDolbyTrack = rlSoundDolbyTrack;
    this.rlStepsInfo = rlStepsInfo;
    this.rlTabFunctionLayout = rlTabFunctionLayout;
    this.rlTabSportLayout = rlTabSportLayout;
    this.rlTimeInfo = rlTimeInfo;
    this.scrollArcIIIFunctionInfo = scrollArcIIIFunctionInfo;
    this.scrollArcIIISportInfo = scrollArcIIISportInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.shadowNoiseCancelLayout = shadowNoiseCancelLayout;
    this.shadowSmartSportLayout = shadowSmartSportLayout;
    this.shadowSmartVoiceLayout = shadowSmartVoiceLayout;
    this.shadowSportLayout = shadowSportLayout;
    this.switchDolby = switchDolby;
    this.switchDolbyTrack = switchDolbyTrack;
    this.switchNC = switchNC;
    this.switchSmartSport = switchSmartSport;
    this.tabArcIIISportTitle = tabArcIIISportTitle;
    this.titleLayout = titleLayout;
    this.tvANC = tvANC;
    this.tvAgeSign = tvAgeSign;
    this.tvAgeValue = tvAgeValue;
    this.tvAverageHeartRateValue = tvAverageHeartRateValue;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvBloodOxygen = tvBloodOxygen;
    this.tvCaloriesSign = tvCaloriesSign;
    this.tvCaloriesState = tvCaloriesState;
    this.tvChengHao = tvChengHao;
    this.tvChengHaoSign = tvChengHaoSign;
    this.tvDolbyMovie = tvDolbyMovie;
    this.tvDolbyMusic = tvDolbyMusic;
    this.tvDolbyTrack = tvDolbyTrack;
    this.tvEq = tvEq;
    this.tvFactCalories = tvFactCalories;
    this.tvFactSteps = tvFactSteps;
    this.tvFactTime = tvFactTime;
    this.tvGoodAt = tvGoodAt;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateState = tvHeartRateState;
    this.tvHighHeartRateValue = tvHighHeartRateValue;
    this.tvMotionControl = tvMotionControl;
    this.tvSmartSportMode = tvSmartSportMode;
    this.tvSmartVoiceControl = tvSmartVoiceControl;
    this.tvSportTime = tvSportTime;
    this.tvStepsSign = tvStepsSign;
    this.tvStepsState = tvStepsState;
    this.tvTargetCalories = tvTargetCalories;
    this.tvTargetSteps = tvTargetSteps;
    this.tvTargetTime = tvTargetTime;
    this.tvTimeSign = tvTimeSign;
    this.tvTimeState = tvTimeState;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  /**
   * Usual entry point when a parent is available; it forwards to the four-argument form with the
   * default component. Following LayoutInflater rules, root supplies layout params for the
   * inflated root view, and attachToRoot set to true adds the new view to root at once.
   */
  @NonNull
  public static FragmentArciiiSportProMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component. The non-deprecated
   * inflate form reaches it with the default component instead.
   */
  @Deprecated
  @NonNull
  public static FragmentArciiiSportProMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_arciii_sport_pro_max and returns the binding. The
    // explicit type argument fixes the generic return type to this class, so no cast is needed
    // here.
    return ViewDataBinding.<FragmentArciiiSportProMaxBinding>inflateInternal(inflater, R.layout.fragment_arciii_sport_pro_max, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for when no container is available yet.
   */
  @NonNull
  public static FragmentArciiiSportProMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated form, which passes a null root and attachToRoot
    // false. As a result, the inflated root view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated no-parent form taking an explicit component.
   */
  @Deprecated
  @NonNull
  public static FragmentArciiiSportProMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the other inflate path. A null root with false is the combination
    // LayoutInflater expects when there is no parent, since true with a null root would have
    // nothing to attach to.
    return ViewDataBinding.<FragmentArciiiSportProMaxBinding>inflateInternal(inflater, R.layout.fragment_arciii_sport_pro_max, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated. The view should be the root of the
   * fragment_arciii_sport_pro_max layout.
   */
  @NonNull
  public static FragmentArciiiSportProMaxBinding bind(@NonNull View view) {
    // Supplies the default component, just as the inflate methods do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated bind overload that takes a caller-chosen component.
   */
  @Deprecated
  @NonNull
  public static FragmentArciiiSportProMaxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind takes the layout id so the returned binding matches this layout. Its return
    // type is the general ViewDataBinding, hence the cast to this class.
    return (FragmentArciiiSportProMaxBinding)bind(component, view, R.layout.fragment_arciii_sport_pro_max);
  }
}
