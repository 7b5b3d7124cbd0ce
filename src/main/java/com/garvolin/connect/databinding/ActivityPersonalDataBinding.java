/*
 * Declares typed fields for each view with an id in the personal data layout, plus the static
 * inflate and bind entry points for activity_personal_data. The protected constructor takes one
 * argument per field, in the order the fields are declared, and stores each one once. Every field
 * is final and marked @NonNull, so the set of views stays fixed for the life of the binding.
 * Callers get an instance through inflate or bind, which go through inflateInternal or
 * ViewDataBinding.bind with this layout id and either the default component or the given one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogout;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The line fields are typed as plain View, so any view class in the layout fits them, and code
   * using them gets only View methods.
   */
  @NonNull
  public final View lineAccountBottom;

  @NonNull
  public final View lineBirthdayBottom;

  @NonNull
  public final View lineBodyHeightBottom;

  @NonNull
  public final View lineBodyWeightBottom;

  @NonNull
  public final View lineBriefIntroduceBottom;

  @NonNull
  public final View lineCityBottom;

  @NonNull
  public final View lineGenderBottom;

  @NonNull
  public final View lineHrMaxBottom;

  @NonNull
  public final View lineHrRestBottom;

  @NonNull
  public final View lineMyDeviceBottom;

  @NonNull
  public final View lineNickNameBottom;

  @NonNull
  public final View linePasswordBottom;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAccountCancellation;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlBodyHeight;

  @NonNull
  public final RelativeLayout rlBodyWeight;

  @NonNull
  public final RelativeLayout rlBriefIntroduce;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeadImg;

  @NonNull
  public final RelativeLayout rlHrMax;

  @NonNull
  public final RelativeLayout rlHrRest;

  @NonNull
  public final RelativeLayout rlModifyPassword;

  @NonNull
  public final RelativeLayout rlMyDevice;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlVo2Max;

  /**
   * ShadowLayout comes from the app's util package, not from the Android framework.
   */
  @NonNull
  public final ShadowLayout shadowHeadImgLayout;

  /**
   * Holds the binding of an included layout rather than a view; the title bar's views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBodyHeight;

  @NonNull
  public final TextView tvBodyWeight;

  @NonNull
  public final TextView tvBriefInfo;

  @NonNull
  public final TextView tvBriefIntroduce;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHrMax;

  @NonNull
  public final TextView tvHrRest;

  @NonNull
  public final TextView tvLocateCity;

  @NonNull
  public final TextView tvNickNameSign;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVo2Max;

  /**
   * The parameter order matches the field order above. A subclass that passes views out of order
   * stores them in the wrong fields, or fails where the types differ.
   */
  protected ActivityPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogout, ImageView ivAvatar, View lineAccountBottom, View lineBirthdayBottom,
      View lineBodyHeightBottom, View lineBodyWeightBottom, View lineBriefIntroduceBottom,
      View lineCityBottom, View lineGenderBottom, View lineHrMaxBottom, View lineHrRestBottom,
      View lineMyDeviceBottom, View lineNickNameBottom, View linePasswordBottom,
      RelativeLayout rlAccount, RelativeLayout rlAccountCancellation, RelativeLayout rlBirthday,
      RelativeLayout rlBodyHeight, RelativeLayout rlBodyWeight, RelativeLayout rlBriefIntroduce,
      RelativeLayout rlCity, RelativeLayout rlGender, RelativeLayout rlHeadImg,
      RelativeLayout rlHrMax, RelativeLayout rlHrRest, RelativeLayout rlModifyPassword,
      RelativeLayout rlMyDevice, RelativeLayout rlNickName, RelativeLayout rlVo2Max,
      ShadowLayout shadowHeadImgLayout, LayoutTitleSecBinding titleLayout, TextView tvAccountValue,
      TextView tvBirthday, TextView tvBodyHeight, TextView tvBodyWeight, TextView tvBriefInfo,
      TextView tvBriefIntroduce, TextView tvGender, TextView tvHrMax, TextView tvHrRest,
      TextView tvLocateCity, TextView tvNickNameSign, TextView tvNickname, TextView tvVo2Max) {
    // _localFieldCount is passed through to the base class, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.ivAvatar = ivAvatar;
    this.lineAccountBottom = lineAccountBottom;
    this.lineBirthdayBottom = lineBirthdayBottom;
    this.lineBodyHeightBottom = lineBodyHeightBottom;
    this.lineBodyWeightBottom = lineBodyWeightBottom;
    this.lineBriefIntroduceBottom = lineBriefIntroduceBottom;
    this.lineCityBottom = lineCityBottom;
    this.lineGenderBottom = lineGenderBottom;
    this.lineHrMaxBottom = lineHrMaxBottom;
    this.lineHrRestBottom = lineHrRestBottom;
    this.lineMyDeviceBottom = lineMyDeviceBottom;
    this.lineNickNameBottom = lineNickNameBottom;
    this.linePasswordBottom = linePasswordBottom;
    this.rlAccount = rlAccount;
    this.rlAccountCancellation = rlAccountCancellation;
    this.rlBirthday = rlBirthday;
    this.rlBodyHeight = rlBodyHeight;
    this.rlBodyWeight = rlBodyWeight;
    this.rlBriefIntroduce = rlBriefIntroduce;
    this.rlCity = rlCity;
    this.rlGender = rlGender;
    this.rlHeadImg = rlHeadImg;
    this.rlHrMax = rlHrMax;
    this.rlHrRest = rlHrRest;
    this.rlModifyPassword = rlModifyPassword;
    this.rlMyDevice = rlMyDevice;
    this.rlNickName = rlNickName;
    this.rlVo2Max = rlVo2Max;
    this.shadowHeadImgLayout = shadowHeadImgLayout;
    this.titleLayout = titleLayout;
    this.tvAccountValue = tvAccountValue;
    this.tvBirthday = tvBirthday;
    this.tvBodyHeight = tvBodyHeight;
    this.tvBodyWeight = tvBodyWeight;
    this.tvBriefInfo = tvBriefInfo;
    this.tvBriefIntroduce = tvBriefIntroduce;
    this.tvGender = tvGender;
    this.tvHrMax = tvHrMax;
    this.tvHrRest = tvHrRest;
    this.tvLocateCity = tvLocateCity;
    this.tvNickNameSign = tvNickNameSign;
    this.tvNickname = tvNickname;
    this.tvVo2Max = tvVo2Max;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<ActivityPersonalDataBinding>inflateInternal(inflater, R.layout.activity_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same default-component step as the three-argument form, for inflating without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root view is
    // unattached.
    return ViewDataBinding.<ActivityPersonalDataBinding>inflateInternal(inflater, R.layout.activity_personal_data, null, false, component);
  }

  public static ActivityPersonalDataBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes component first and the layout id last to the base bind method, then casts the result
    // to this type.
    return (ActivityPersonalDataBinding)bind(component, view, R.layout.activity_personal_data);
  }
}
