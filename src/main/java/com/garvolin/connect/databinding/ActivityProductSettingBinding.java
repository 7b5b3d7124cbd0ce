/*
 * Declares typed references to the views of the product-setting layout and the static helpers that
 * inflate that layout or bind an existing view tree. The fields are public and final, assigned
 * once by the protected constructor from values a subclass supplies, so screen code reads them
 * directly instead of looking views up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in the base bind, each with
 * R.layout.activity_product_setting. The overloads without a component fill in DataBindingUtil's
 * default one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityProductSettingBinding extends ViewDataBinding {
  /**
   * Typed only as View, so only View methods are available without a cast; the same holds for the
   * other View-typed line and preview fields.
   */
  @NonNull
  public final View adapVoiceLine;

  @NonNull
  public final View healthManageLine;

  @NonNull
  public final View helpCenterLine;

  /**
   * Declared as ImageView rather than a plain View, so image calls work on it directly.
   */
  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineCaseBottom;

  @NonNull
  public final View lineFunctionManageBottom;

  @NonNull
  public final View lineRenameBottom;

  @NonNull
  public final RelativeLayout llAdapVoice;

  @NonNull
  public final RelativeLayout llCallNC;

  @NonNull
  public final View preViewAdapVoice;

  @NonNull
  public final View preViewCallNC;

  @NonNull
  public final RelativeLayout rlCase;

  @NonNull
  public final RelativeLayout rlDeviceName;

  @NonNull
  public final RelativeLayout rlFirmware;

  @NonNull
  public final RelativeLayout rlHeartSet;

  @NonNull
  public final RelativeLayout rlRing;

  @NonNull
  public final RelativeLayout rlTempSet;

  @NonNull
  public final RelativeLayout rlTouchPadControl;

  /**
   * ShadowLayout is the app's own container type from com.garvolin.connect.util; all four shadow
   * fields share it.
   */
  @NonNull
  public final ShadowLayout shadowAptAndWindLayout;

  @NonNull
  public final ShadowLayout shadowCaseRing;

  @NonNull
  public final ShadowLayout shadowTempHeartSet;

  @NonNull
  public final ShadowLayout shadowTouchControlLayout;

  /**
   * CustomSwitch is the app's own view type from com.garvolin.connect.view; both switch fields
   * share it.
   */
  @NonNull
  public final CustomSwitch switchAdapVoice;

  @NonNull
  public final CustomSwitch switchCallNC;

  /**
   * A binding object for the included title layout, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAdaptCallVol;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCase;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvFunctionDes;

  @NonNull
  public final TextView tvFunctionManage;

  @NonNull
  public final TextView tvHealthManage;

  @NonNull
  public final TextView tvHeartFinal;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvTempFinal;

  /**
   * A subclass must pass the views in exactly this parameter order; many parameters share a type,
   * so a swapped pair still compiles and puts the wrong view in a field.
   */
  protected ActivityProductSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adapVoiceLine, View healthManageLine, View helpCenterLine, ImageView ivUpgradeFlag,
      View lineCaseBottom, View lineFunctionManageBottom, View lineRenameBottom,
      RelativeLayout llAdapVoice, RelativeLayout llCallNC, View preViewAdapVoice,
      View preViewCallNC, RelativeLayout rlCase, RelativeLayout rlDeviceName,
      RelativeLayout rlFirmware, RelativeLayout rlHeartSet, RelativeLayout rlRing,
      RelativeLayout rlTempSet, RelativeLayout rlTouchPadControl,
      ShadowLayout shadowAptAndWindLayout, ShadowLayout shadowCaseRing,
      ShadowLayout shadowTempHeartSet, ShadowLayout shadowTouchControlLayout,
      CustomSwitch switchAdapVoice, CustomSwitch switchCallNC, LayoutTitleSecBinding titleLayout,
      TextView tvAdaptCallVol, TextView tvBind, TextView tvCase, TextView tvDeviceName,
      TextView tvFirmware, TextView tvFunctionDes, TextView tvFunctionManage,
      TextView tvHealthManage, TextView tvHeartFinal, TextView tvHelpCenter, TextView tvRing,
      TextView tvTempFinal) {
    // The base class takes the component, the root and the count of observed local fields; the
    // view references are then stored one by one.
    super(_bindingComponent, _root, _localFieldCount);
    this.adapVoiceLine = adapVoiceLine;
    this.healthManageLine = healthManageLine;
    this.helpCenterLine = helpCenterLine;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineCaseBottom = lineCaseBottom;
    this.lineFunctionManageBottom = lineFunctionManageBottom;
    this.lineRenameBottom = lineRenameBottom;
    this.llAdapVoice = llAdapVoice;
    this.llCallNC = llCallNC;
    this.preViewAdapVoice = preViewAdapVoice;
    this.preViewCallNC = preViewCallNC;
    this.rlCase = rlCase;
    this.rlDeviceName = rlDeviceName;
    this.rlFirmware = rlFirmware;
    this.rlHeartSet = rlHeartSet;
    this.rlRing = rlRing;
    this.rlTempSet = rlTempSet;
    this.rlTouchPadControl = rlTouchPadControl;
    this.shadowAptAndWindLayout = shadowAptAndWindLayout;
    this.shadowCaseRing = shadowCaseRing;
    this.shadowTempHeartSet = shadowTempHeartSet;
    this.shadowTouchControlLayout = shadowTouchControlLayout;
    this.switchAdapVoice = switchAdapVoice;
    this.switchCallNC = switchCallNC;
    this.titleLayout = titleLayout;
    this.tvAdaptCallVol = tvAdaptCallVol;
    this.tvBind = tvBind;
    this.tvCase = tvCase;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmware = tvFirmware;
    this.tvFunctionDes = tvFunctionDes;
    this.tvFunctionManage = tvFunctionManage;
    this.tvHealthManage = tvHealthManage;
    this.tvHeartFinal = tvHeartFinal;
    this.tvHelpCenter = tvHelpCenter;
    this.tvRing = tvRing;
    this.tvTempFinal = tvTempFinal;
  }

  @NonNull
  public static ActivityProductSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_product_setting and returns the binding typed to this class.
    return ViewDataBinding.<ActivityProductSettingBinding>inflateInternal(inflater, R.layout.activity_product_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attach to false, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityProductSettingBinding>inflateInternal(inflater, R.layout.activity_product_setting, null, false, component);
  }

  @NonNull
  public static ActivityProductSettingBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type; the layout id tells the base class which binding
    // to build.
    return (ActivityProductSettingBinding)bind(component, view, R.layout.activity_product_setting);
  }
}
