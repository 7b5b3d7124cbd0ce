/*
 * Declares the typed view fields for the privacy-setting layout and the factory methods that
 * create or attach a binding for it. A subclass passes each view to the protected constructor,
 * which stores it once in a public final field. The static inflate and bind overloads all funnel
 * into ViewDataBinding.inflateInternal or bind with R.layout.activity_privacy_setting, the shorter
 * ones supplying DataBindingUtil's default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNotifyNoAttention;

  @NonNull
  public final RelativeLayout rlShowFollowFanList;

  @NonNull
  public final RelativeLayout rlShowRecommendContent;

  @NonNull
  public final ShadowLayout shadowMayInterest;

  @NonNull
  public final ShadowLayout shadowReceiveNoAttentionMsg;

  @NonNull
  public final CustomSwitch switchReceiveNoAttentionMsg;

  @NonNull
  public final CustomSwitch switchShowFollowFanList;

  @NonNull
  public final CustomSwitch switchShowInterestedContent;

  /**
   * Holds the binding of the included title layout rather than a view, so its views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvCloseReceiveNoAttentionMsgInfo;

  @NonNull
  public final TextView tvCloseShowFollowFanListInfo;

  @NonNull
  public final TextView tvCloseShowInterestedContentInfo;

  /**
   * Parameter order must match the order in which a subclass passes its cast slots; parameters of
   * the same type could be swapped without any compile error.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlNotifyNoAttention, RelativeLayout rlShowFollowFanList,
      RelativeLayout rlShowRecommendContent, ShadowLayout shadowMayInterest,
      ShadowLayout shadowReceiveNoAttentionMsg, CustomSwitch switchReceiveNoAttentionMsg,
      CustomSwitch switchShowFollowFanList, CustomSwitch switchShowInterestedContent,
      LayoutTitleSecBinding titleLayout, TextView tvCloseReceiveNoAttentionMsgInfo,
      TextView tvCloseShowFollowFanListInfo, TextView tvCloseShowInterestedContentInfo) {
    // The implementation passes 1 here, the title binding being its one observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNotifyNoAttention = rlNotifyNoAttention;
    this.rlShowFollowFanList = rlShowFollowFanList;
    this.rlShowRecommendContent = rlShowRecommendContent;
    this.shadowMayInterest = shadowMayInterest;
    this.shadowReceiveNoAttentionMsg = shadowReceiveNoAttentionMsg;
    this.switchReceiveNoAttentionMsg = switchReceiveNoAttentionMsg;
    this.switchShowFollowFanList = switchShowFollowFanList;
    this.switchShowInterestedContent = switchShowInterestedContent;
    this.titleLayout = titleLayout;
    this.tvCloseReceiveNoAttentionMsgInfo = tvCloseReceiveNoAttentionMsgInfo;
    this.tvCloseShowFollowFanListInfo = tvCloseShowFollowFanListInfo;
    this.tvCloseShowInterestedContentInfo = tvCloseShowInterestedContentInfo;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_privacy_setting and returns its binding typed to this class.
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is fixed to null and attach to false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type; the layout id tells the base class which binding
    // to build.
    return (ActivityPrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
  }
}
