/*
 * Exposes the fragment_me layout as a typed object with thirty-four view fields and no nested
 * bindings. They are two ImageViews, three plain Views, sixteen RelativeLayouts, three
 * ShadowLayouts from the app's util package and ten TextViews. Static inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * work on R.layout.fragment_me through ViewDataBinding. The concrete subclass finds every view and
 * passes all of them to the protected constructor in one call.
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

public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of their view ids, the same order the constructor
   * takes them and the subclass casts its slots.
   */
  @NonNull
  public final ImageView circleHeadImg;

  @NonNull
  public final ImageView ivNewReply;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View lineBrandBottom;

  @NonNull
  public final View lineCustomerBottom;

  @NonNull
  public final View lineDataCenterBottom;

  @NonNull
  public final RelativeLayout rlBrand;

  @NonNull
  public final RelativeLayout rlCustomers;

  @NonNull
  public final RelativeLayout rlDataCenter;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlFaqs;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlFollowers;

  @NonNull
  public final RelativeLayout rlHeadName;

  @NonNull
  public final RelativeLayout rlHealthCenter;

  @NonNull
  public final RelativeLayout rlJifenLayout;

  @NonNull
  public final RelativeLayout rlMyFriend;

  @NonNull
  public final RelativeLayout rlMyTeam;

  @NonNull
  public final RelativeLayout rlPublished;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlSnVoice;

  @NonNull
  public final RelativeLayout rlUserManual;

  /**
   * ShadowLayout comes from the app's own util package, not the platform widgets.
   */
  @NonNull
  public final ShadowLayout shadowCommunityLayout;

  @NonNull
  public final ShadowLayout shadowDataLayout;

  @NonNull
  public final ShadowLayout shadowFriendTeamLayout;

  /**
   * None of these TextViews receives a bound value, since the layout binds none, so code must set
   * their text directly.
   */
  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPraisedNum;

  @NonNull
  public final TextView tvPublishedNum;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUseJiFen;

  /**
   * Thirty-four positional view arguments follow the base class arguments. Many share a type, such
   * as the sixteen RelativeLayouts, so a swapped pair still compiles but leaves fields pointing at
   * the wrong views; the order must match the subclass's casts exactly.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circleHeadImg, ImageView ivNewReply, View lineBrandBottom, View lineCustomerBottom,
      View lineDataCenterBottom, RelativeLayout rlBrand, RelativeLayout rlCustomers,
      RelativeLayout rlDataCenter, RelativeLayout rlFans, RelativeLayout rlFaqs,
      RelativeLayout rlFeedback, RelativeLayout rlFollowers, RelativeLayout rlHeadName,
      RelativeLayout rlHealthCenter, RelativeLayout rlJifenLayout, RelativeLayout rlMyFriend,
      RelativeLayout rlMyTeam, RelativeLayout rlPublished, RelativeLayout rlSettings,
      RelativeLayout rlSnVoice, RelativeLayout rlUserManual, ShadowLayout shadowCommunityLayout,
      ShadowLayout shadowDataLayout, ShadowLayout shadowFriendTeamLayout, TextView tvAchievement,
      TextView tvBrief, TextView tvFansNum, TextView tvFollowersNum, TextView tvJiFen,
      TextView tvNickName, TextView tvPraisedNum, TextView tvPublishedNum, TextView tvSign,
      TextView tvUseJiFen) {
    // _localFieldCount is passed up unchanged; the subclass gives 0, as this layout observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeadImg = circleHeadImg;
    this.ivNewReply = ivNewReply;
    this.lineBrandBottom = lineBrandBottom;
    this.lineCustomerBottom = lineCustomerBottom;
    this.lineDataCenterBottom = lineDataCenterBottom;
    this.rlBrand = rlBrand;
    this.rlCustomers = rlCustomers;
    this.rlDataCenter = rlDataCenter;
    this.rlFans = rlFans;
    this.rlFaqs = rlFaqs;
    this.rlFeedback = rlFeedback;
    this.rlFollowers = rlFollowers;
    this.rlHeadName = rlHeadName;
    this.rlHealthCenter = rlHealthCenter;
    this.rlJifenLayout = rlJifenLayout;
    this.rlMyFriend = rlMyFriend;
    this.rlMyTeam = rlMyTeam;
    this.rlPublished = rlPublished;
    this.rlSettings = rlSettings;
    this.rlSnVoice = rlSnVoice;
    this.rlUserManual = rlUserManual;
    this.shadowCommunityLayout = shadowCommunityLayout;
    this.shadowDataLayout = shadowDataLayout;
    this.shadowFriendTeamLayout = shadowFriendTeamLayout;
    this.tvAchievement = tvAchievement;
    this.tvBrief = tvBrief;
    this.tvFansNum = tvFansNum;
    this.tvFollowersNum = tvFollowersNum;
    this.tvJiFen = tvJiFen;
    this.tvNickName = tvNickName;
    this.tvPraisedNum = tvPraisedNum;
    this.tvPublishedNum = tvPublishedNum;
    this.tvSign = tvSign;
    this.tvUseJiFen = tvUseJiFen;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree under root; false uses root only for layout params.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a detached tree for the caller to add.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps an existing tree without inflating, so the view must come from fragment_me for
    // the cast to hold.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
