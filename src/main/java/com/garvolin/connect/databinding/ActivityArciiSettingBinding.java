/*
 * Exposes typed references to the thirty-three id-tagged views of the activity_arcii_setting
 * layout and the static entry points that create a binding for it. Inflate overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding.inflateInternal with the layout resource. The bind overloads wrap an
 * existing tree through ViewDataBinding.bind and cast the result. A concrete subclass must locate
 * every view and pass it to the protected constructor, which fills the final fields once.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityArciiSettingBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only base View methods such as setVisibility are available
   * without a cast; the same holds for the other line and preView fields.
   */
  @NonNull
  public final View adapVoiceLine;

  @NonNull
  public final View callNcLine;

  @NonNull
  public final ImageButton ibBack;

  /**
   * ImageView fields accept any ImageView subclass the layout declares, since the subclass casts
   * to ImageView.
   */
  @NonNull
  public final ImageView ivNewReply;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineAbout;

  @NonNull
  public final View lineFeedback;

  @NonNull
  public final View lineFuncDes;

  @NonNull
  public final View lineHealthManage;

  @NonNull
  public final View lineTouchPadControl;

  /**
   * Row containers come in two classes, RelativeLayout and LinearLayout; each field type must
   * match the view class in the layout or the subclass cast fails at construction.
   */
  @NonNull
  public final RelativeLayout llAdapVoice;

  @NonNull
  public final RelativeLayout llCallNC;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final RelativeLayout llFeedback;

  @NonNull
  public final RelativeLayout llFirmware;

  @NonNull
  public final LinearLayout llFunctionManage;

  @NonNull
  public final RelativeLayout llHeadSmartUI;

  @NonNull
  public final LinearLayout llHealthManage;

  @NonNull
  public final LinearLayout llLanguageSetting;

  @NonNull
  public final LinearLayout llTouchPadControl;

  @NonNull
  public final View preViewAdapVoice;

  @NonNull
  public final View preViewCallNc;

  @NonNull
  public final RelativeLayout rlTitlebar;

  /**
   * Typed as the platform Switch, so a layout using a different switch class would fail the cast.
   */
  @NonNull
  public final Switch switchAdapVoice;

  @NonNull
  public final Switch switchCallNc;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvFunctionDes;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTouch;

  /**
   * Thirty-three views follow the three base arguments, in alphabetical order of field name; the
   * subclass array indices follow layout order, so each argument must be paired with its own slot,
   * not its position here.
   */
  protected ActivityArciiSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adapVoiceLine, View callNcLine, ImageButton ibBack, ImageView ivNewReply,
      ImageView ivUpgradeFlag, View lineAbout, View lineFeedback, View lineFuncDes,
      View lineHealthManage, View lineTouchPadControl, RelativeLayout llAdapVoice,
      RelativeLayout llCallNC, LinearLayout llDeviceName, RelativeLayout llFeedback,
      RelativeLayout llFirmware, LinearLayout llFunctionManage, RelativeLayout llHeadSmartUI,
      LinearLayout llHealthManage, LinearLayout llLanguageSetting, LinearLayout llTouchPadControl,
      View preViewAdapVoice, View preViewCallNc, RelativeLayout rlTitlebar, Switch switchAdapVoice,
      Switch switchCallNc, TextView tvAbout, TextView tvContactUs, TextView tvDeviceName,
      TextView tvFirmware, TextView tvFunctionDes, TextView tvHelpCenter, TextView tvTitle,
      TextView tvTouch) {
    // The base class receives the component, the root and how many observable fields this binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adapVoiceLine = adapVoiceLine;
    this.callNcLine = callNcLine;
    this.ibBack = ibBack;
    this.ivNewReply = ivNewReply;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineAbout = lineAbout;
    this.lineFeedback = lineFeedback;
    this.lineFuncDes = lineFuncDes;
    this.lineHealthManage = lineHealthManage;
    this.lineTouchPadControl = lineTouchPadControl;
    this.llAdapVoice = llAdapVoice;
    this.llCallNC = llCallNC;
    this.llDeviceName = llDeviceName;
    this.llFeedback = llFeedback;
    this.llFirmware = llFirmware;
    this.llFunctionManage = llFunctionManage;
    this.llHeadSmartUI = llHeadSmartUI;
    this.llHealthManage = llHealthManage;
    this.llLanguageSetting = llLanguageSetting;
    this.llTouchPadControl = llTouchPadControl;
    this.preViewAdapVoice = preViewAdapVoice;
    this.preViewCallNc = preViewCallNc;
    this.rlTitlebar = rlTitlebar;
    this.switchAdapVoice = switchAdapVoice;
    this.switchCallNc = switchCallNc;
    this.tvAbout = tvAbout;
    this.tvContactUs = tvContactUs;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmware = tvFirmware;
    this.tvFunctionDes = tvFunctionDes;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTitle = tvTitle;
    this.tvTouch = tvTouch;
  }

  @NonNull
  public static ActivityArciiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters and
    // allows null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityArciiSettingBinding>inflateInternal(inflater, R.layout.activity_arcii_setting, null, false, component);
  }

  public static ActivityArciiSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_arcii_setting, whose layout id
    // picks this binding type.
    return (ActivityArciiSettingBinding)bind(component, view, R.layout.activity_arcii_setting);
  }
}
