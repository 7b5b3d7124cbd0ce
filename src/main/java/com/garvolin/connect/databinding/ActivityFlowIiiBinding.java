/*
 * Holds typed references to the views of the activity_flow_iii layout, including the app's own
 * BatteryView, ScrollTextView and SoundModeSeekBar widgets. It also offers static factories that
 * inflate that layout or attach to a tree already inflated from it. A subclass looks the views up
 * and passes them to the protected constructor, which stores each in a final public field. The
 * component-free inflate and bind overloads fetch DataBindingUtil's default component and forward
 * to the deprecated overloads. Those overloads pass the fixed layout id to the base class, which
 * builds the binding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.garvolin.connect.R;
import com.garvolin.connect.view.BatteryView;
import com.garvolin.connect.view.ScrollTextView;
import com.garvolin.connect.view.SoundModeSeekBar;

public abstract class ActivityFlowIiiBinding extends ViewDataBinding {
  @NonNull
  public final TextView equalizer;

  /**
   * A FrameLayout, distinct from mimiProfileLauncher below, which is a FragmentContainerView.
   */
  @NonNull
  public final FrameLayout frameMimi;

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
  public final ImageView imgDVInfo;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivDirac;

  @NonNull
  public final ImageView ivEq;

  @NonNull
  public final ImageView ivEqSign;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final LinearLayout llBattery;

  /**
   * A RelativeLayout despite the ll prefix. The concrete subclass fills it from slot 0 of the
   * bindings array and clears its tag.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llSoundState;

  /**
   * An AndroidX FragmentContainerView. The field gives the container view only, not any fragment
   * placed in it.
   */
  @NonNull
  public final FragmentContainerView mimiProfileLauncher;

  /**
   * preMimiView and preView are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View preMimiView;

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
  public final RelativeLayout rlMusicControl;

  @NonNull
  public final RelativeLayout rlSmartNC;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as the app's SoundModeSeekBar, so its own methods are reachable without a cast, while
   * sbVolume below is a plain SeekBar.
   */
  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final ScrollView scrollFlowInfo;

  /**
   * Both switch fields are android.widget.Switch, so code that swaps in another switch class must
   * change these types and the subclass casts together.
   */
  @NonNull
  public final Switch switchDirac;

  @NonNull
  public final Switch switchSmartNC;

  @NonNull
  public final TextView tvAMBControl;

  @NonNull
  public final TextView tvAmbSign;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDirac;

  @NonNull
  public final TextView tvEq;

  @NonNull
  public final TextView tvOff;

  /**
   * Typed as the app's ScrollTextView, as is tvSong. Every other text field is a plain TextView.
   */
  @NonNull
  public final ScrollTextView tvSinger;

  @NonNull
  public final TextView tvSmartNC;

  @NonNull
  public final TextView tvSmartNCDes;

  @NonNull
  public final TextView tvSmartNCSwitchInfo;

  @NonNull
  public final ScrollTextView tvSong;

  @NonNull
  public final TextView tvTitle;

  /**
   * The app's BatteryView, separate from the tvBattery text and the llBattery row.
   */
  @NonNull
  public final BatteryView viewBattery;

  /**
   * Parameters follow the alphabetical field order, not the order of views in the layout. A
   * subclass must pass each view in the matching position, because two swapped arguments of the
   * same type still compile and bind both fields to the wrong views.
   */
  protected ActivityFlowIiiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView equalizer, FrameLayout frameMimi, ImageButton ibMore, ImageButton ibNext,
      ImageButton ibPlay, ImageButton ibPrevious, ImageButton ibSettings, ImageView imgDVInfo,
      ImageView ivDevicePic, ImageView ivDirac, ImageView ivEq, ImageView ivEqSign,
      ImageView ivSound, ImageView ivUpgradeFlag, LinearLayout llBattery, RelativeLayout llRoot,
      LinearLayout llSoundState, FragmentContainerView mimiProfileLauncher, View preMimiView,
      View preView, RelativeLayout rlAMBControl, RelativeLayout rlAncLayout,
      RelativeLayout rlDVInfo, RelativeLayout rlDirac, RelativeLayout rlEq,
      RelativeLayout rlMusicControl, RelativeLayout rlSmartNC, RelativeLayout rlTitle,
      SoundModeSeekBar sbSoundMode, SeekBar sbVolume, ScrollView scrollFlowInfo,
      Switch switchDirac, Switch switchSmartNC, TextView tvAMBControl, TextView tvAmbSign,
      TextView tvBattery, TextView tvDeviceName, TextView tvDirac, TextView tvEq, TextView tvOff,
      ScrollTextView tvSinger, TextView tvSmartNC, TextView tvSmartNCDes,
      TextView tvSmartNCSwitchInfo, ScrollTextView tvSong, TextView tvTitle, BatteryView viewBattery) {
    // The super call must come first, so the root and local field count reach the base class
    // before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.equalizer = equalizer;
    this.frameMimi = frameMimi;
    this.ibMore = ibMore;
    this.ibNext = ibNext;
    this.ibPlay = ibPlay;
    this.ibPrevious = ibPrevious;
    this.ibSettings = ibSettings;
    this.imgDVInfo = imgDVInfo;
    this.ivDevicePic = ivDevicePic;
    this.ivDirac = ivDirac;
    this.ivEq = ivEq;
    this.ivEqSign = ivEqSign;
    this.ivSound = ivSound;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.llBattery = llBattery;
    this.llRoot = llRoot;
    this.llSoundState = llSoundState;
    this.mimiProfileLauncher = mimiProfileLauncher;
    this.preMimiView = preMimiView;
    this.preView = preView;
    this.rlAMBControl = rlAMBControl;
    this.rlAncLayout = rlAncLayout;
    this.rlDVInfo = rlDVInfo;
    this.rlDirac = rlDirac;
    this.rlEq = rlEq;
    this.rlMusicControl = rlMusicControl;
    this.rlSmartNC = rlSmartNC;
    this.rlTitle = rlTitle;
    this.sbSoundMode = sbSoundMode;
    this.sbVolume = sbVolume;
    this.scrollFlowInfo = scrollFlowInfo;
    this.switchDirac = switchDirac;
    this.switchSmartNC = switchSmartNC;
    this.tvAMBControl = tvAMBControl;
    this.tvAmbSign = tvAmbSign;
    this.tvBattery = tvBattery;
    this.tvDeviceName = tvDeviceName;
    this.tvDirac = tvDirac;
    this.tvEq = tvEq;
    this.tvOff = tvOff;
    this.tvSinger = tvSinger;
    this.tvSmartNC = tvSmartNC;
    this.tvSmartNCDes = tvSmartNCDes;
    this.tvSmartNCSwitchInfo = tvSmartNCSwitchInfo;
    this.tvSong = tvSong;
    this.tvTitle = tvTitle;
    this.viewBattery = viewBattery;
  }

  /**
   * Inflates into an optional parent, with the default component. As with LayoutInflater, when
   * attachToRoot is false the parent only supplies layout parameters and the tree stays detached.
   */
  @NonNull
  public static ActivityFlowIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument casts the base class result to this type. This holds only while
    // the layout id here names the layout this class describes.
    return ViewDataBinding.<ActivityFlowIiiBinding>inflateInternal(inflater, R.layout.activity_flow_iii, root, attachToRoot, component);
  }

  /**
   * Forwards with a null parent and attachToRoot false, so the tree is never attached and receives
   * no parent layout parameters.
   */
  @NonNull
  public static ActivityFlowIiiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlowIiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowIiiBinding>inflateInternal(inflater, R.layout.activity_flow_iii, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_flow_iii instead of inflating anew. Unlike the
   * inflate overloads, it carries no NonNull annotation.
   */
  public static ActivityFlowIiiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlowIiiBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here must match the one in the inflate overloads, or the cast would apply to a
    // binding for a different layout.
    return (ActivityFlowIiiBinding)bind(component, view, R.layout.activity_flow_iii);
  }
}
