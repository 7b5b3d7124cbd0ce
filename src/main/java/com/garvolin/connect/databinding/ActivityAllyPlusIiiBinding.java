/*
 * Holds typed references to the views of the activity_ally_plus_iii layout, so callers reach them
 * as fields instead of looking each one up by id. A concrete subclass supplies the views through
 * the protected constructor, which stores each one in a public final field exactly once; nothing
 * here changes them afterwards. The static inflate methods build a new view tree from the layout
 * resource, and the bind methods wrap a tree that was already inflated. The overloads without a
 * component argument forward to the ones that take one, passing DataBindingUtil's default
 * component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.BatteryView;
import com.garvolin.connect.view.ScrollTextView;
import com.garvolin.connect.view.SoundModeSeekBar;
import com.garvolin.connect.view.WaveView;

public abstract class ActivityAllyPlusIiiBinding extends ViewDataBinding {
  @NonNull
  public final TextView equalizer;

  @NonNull
  public final FrameLayout frameAdapSwitch;

  @NonNull
  public final FrameLayout frameAncLayout;

  @NonNull
  public final FrameLayout frameSoundState;

  @NonNull
  public final ImageButton ibMore;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivEqArrow;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivTem;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llSoundState;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The four pre-prefixed fields are declared as plain View, so only View methods such as
   * visibility or click listeners are available on them without a cast.
   */
  @NonNull
  public final View preAmbSeekBar;

  @NonNull
  public final View preAncLayoutView;

  @NonNull
  public final View preSoundStateView;

  @NonNull
  public final View preSwitchSNC;

  @NonNull
  public final RelativeLayout rlAMBControl;

  @NonNull
  public final RelativeLayout rlANCLayout;

  @NonNull
  public final RelativeLayout rlAncSetting;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMusicControl;

  @NonNull
  public final RelativeLayout rlSmartNC;

  @NonNull
  public final RelativeLayout rlTem;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SoundModeSeekBar sbSoundModeAmb;

  @NonNull
  public final NestedScrollView scrollAllyInfo;

  @NonNull
  public final Switch switchSmartNC;

  @NonNull
  public final TextView tvAMBControl;

  @NonNull
  public final TextView tvANCControl;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvHeartValue;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final ScrollTextView tvSinger;

  @NonNull
  public final TextView tvSmartNCDes;

  @NonNull
  public final TextView tvSmartNCSwitchInfo;

  @NonNull
  public final ScrollTextView tvSong;

  @NonNull
  public final TextView tvTemValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BatteryView viewBatteryL;

  @NonNull
  public final BatteryView viewBatteryR;

  @NonNull
  public final WaveView waveHeart;

  @NonNull
  public final WaveView waveTem;

  /**
   * Arguments arrive in a fixed order, and the subclass must match it position by position. Many
   * neighbours share a type, such as the runs of TextView and RelativeLayout parameters, so
   * swapping two of them would still compile but wire the wrong view to a field.
   */
  protected ActivityAllyPlusIiiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView equalizer, FrameLayout frameAdapSwitch, FrameLayout frameAncLayout,
      FrameLayout frameSoundState, ImageButton ibMore, ImageButton ibNext, ImageButton ibPlay,
      ImageButton ibPrevious, ImageButton ibSettings, ImageView ivDevicePic, ImageView ivEqArrow,
      ImageView ivHeart, ImageView ivQq, ImageView ivTem, ImageView ivUpgradeFlag,
      LinearLayout llBattery, LinearLayout llSoundState, ProgressBar loadingBar,
      View preAmbSeekBar, View preAncLayoutView, View preSoundStateView, View preSwitchSNC,
      RelativeLayout rlAMBControl, RelativeLayout rlANCLayout, RelativeLayout rlAncSetting,
      RelativeLayout rlEq, RelativeLayout rlHeart, RelativeLayout rlLoading,
      RelativeLayout rlMusicControl, RelativeLayout rlSmartNC, RelativeLayout rlTem,
      RelativeLayout rlTitle, SoundModeSeekBar sbSoundModeAmb, NestedScrollView scrollAllyInfo,
      Switch switchSmartNC, TextView tvAMBControl, TextView tvANCControl, TextView tvAmbSign,
      TextView tvBatteryL, TextView tvBatteryR, TextView tvDeviceName, TextView tvEq,
      TextView tvHeartValue, TextView tvL, TextView tvOff, TextView tvR, ScrollTextView tvSinger,
      TextView tvSmartNCDes, TextView tvSmartNCSwitchInfo, ScrollTextView tvSong,
      TextView tvTemValue, TextView tvTitle, BatteryView viewBatteryL, BatteryView viewBatteryR,
      WaveView waveHeart, WaveView waveTem) {
    // The superclass call has to come first. The first three arguments belong to ViewDataBinding,
    // where _localFieldCount sizes its table of observed local fields; the remaining arguments are
    // only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.frameAdapSwitch = frameAdapSwitch;
    this.frameAncLayout = frameAncLayout;
    this.frameSoundState = frameSoundState;
    this.ibMore = ibMore;
    this.ibNext = ibNext;
    this.ibPlay = ibPlay;
    this.ibPrevious = ibPrevious;
    this.ibSettings = ibSettings;
    this.ivDevicePic = ivDevicePic;
    this.ivEqArrow = ivEqArrow;
    this.ivHeart = ivHeart;
    this.ivQq = ivQq;
    this.ivTem = ivTem;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.llBattery = llBattery;
    this.llSoundState = llSoundState;
    this.loadingBar = loadingBar;
    this.preAmbSeekBar = preAmbSeekBar;
    this.preAncLayoutView = preAncLayoutView;
    this.preSoundStateView = preSoundStateView;
    this.preSwitchSNC = preSwitchSNC;
    this.rlAMBControl = rlAMBControl;
    this.rlANCLayout = rlANCLayout;
    this.rlAncSetting = rlAncSetting;
    this.rlEq = rlEq;
    this.rlHeart = rlHeart;
    this.rlLoading = rlLoading;
    this.rlMusicControl = rlMusicControl;
    this.rlSmartNC = rlSmartNC;
    this.rlTem = rlTem;
    this.rlTitle = rlTitle;
    this.sbSoundModeAmb = sbSoundModeAmb;
    this.scrollAllyInfo = scrollAllyInfo;
    this.switchSmartNC = switchSmartNC;
    this.tvAMBControl = tvAMBControl;
    this.tvANCControl = tvANCControl;
    this.tvAmbSign = tvAmbSign;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvDeviceName = tvDeviceName;
    this.tvEq = tvEq;
    this.tvHeartValue = tvHeartValue;
    this.tvL = tvL;
    this.tvOff = tvOff;
    this.tvR = tvR;
    this.tvSinger = tvSinger;
    this.tvSmartNCDes = tvSmartNCDes;
    this.tvSmartNCSwitchInfo = tvSmartNCSwitchInfo;
    this.tvSong = tvSong;
    this.tvTemValue = tvTemValue;
    this.tvTitle = tvTitle;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
    this.waveHeart = waveHeart;
    this.waveTem = waveTem;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component, so callers
   * that never set a custom component get the app-wide one.
   */
  @NonNull
  public static ActivityAllyPlusIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllyPlusIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ally_plus_iii through the superclass. With attachToRoot true the
    // new tree is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityAllyPlusIiiBinding>inflateInternal(inflater, R.layout.activity_ally_plus_iii, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllyPlusIiiBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllyPlusIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no parent-derived layout parameters
    // and is left detached for the caller to place.
    return ViewDataBinding.<ActivityAllyPlusIiiBinding>inflateInternal(inflater, R.layout.activity_ally_plus_iii, null, false, component);
  }

  public static ActivityAllyPlusIiiBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated earlier from the same layout instead of inflating a new
    // one, and forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllyPlusIiiBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    // The view passed in must be the root of an activity_ally_plus_iii tree for the lookup to
    // yield this binding.
    return (ActivityAllyPlusIiiBinding)bind(component, view, R.layout.activity_ally_plus_iii);
  }
}
