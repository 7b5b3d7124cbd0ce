/*
 * Exposes the views of the activity_community_user_info layout as public final fields, and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * passes it to the matching deprecated overload. The deprecated overload hands the layout resource
 * to ViewDataBinding, which returns the concrete subclass. The protected constructor fills every
 * field exactly once. titleLayout holds the binding of an included layout, not a plain view.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityCommunityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circleHeadImg;

  @NonNull
  public final LinearLayout llCommunityInfo;

  @NonNull
  public final RecyclerView recyclerAllArticles;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlFollowers;

  @NonNull
  public final RelativeLayout rlHeadName;

  @NonNull
  public final RelativeLayout rlPublished;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPublishedNum;

  /**
   * _localFieldCount is the number of observed members the subclass tracks, and the subclass
   * passes 1 here, for titleLayout. Each view argument is stored as given, and no null checks are
   * made.
   */
  protected ActivityCommunityUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView circleHeadImg, LinearLayout llCommunityInfo,
      RecyclerView recyclerAllArticles, RelativeLayout rlFans, RelativeLayout rlFollowers,
      RelativeLayout rlHeadName, RelativeLayout rlPublished, LayoutTitleSecBinding titleLayout,
      TextView tvAttention, TextView tvFansNum, TextView tvFollowersNum, TextView tvNickName,
      TextView tvPublishedNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeadImg = circleHeadImg;
    this.llCommunityInfo = llCommunityInfo;
    this.recyclerAllArticles = recyclerAllArticles;
    this.rlFans = rlFans;
    this.rlFollowers = rlFollowers;
    this.rlHeadName = rlHeadName;
    this.rlPublished = rlPublished;
    this.titleLayout = titleLayout;
    this.tvAttention = tvAttention;
    this.tvFansNum = tvFansNum;
    this.tvFollowersNum = tvFollowersNum;
    this.tvNickName = tvNickName;
    this.tvPublishedNum = tvPublishedNum;
  }

  @NonNull
  public static ActivityCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, so any custom binding adapters come from
    // DataBindingUtil's global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: when attachToRoot is false, root only
    // supplies layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityCommunityUserInfoBinding>inflateInternal(inflater, R.layout.activity_community_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout's root gets no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityCommunityUserInfoBinding>inflateInternal(inflater, R.layout.activity_community_user_info, null, false, component);
  }

  public static ActivityCommunityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of activity_community_user_info, because the base bind
    // call looks up the binding for that layout resource.
    return (ActivityCommunityUserInfoBinding)bind(component, view, R.layout.activity_community_user_info);
  }
}
