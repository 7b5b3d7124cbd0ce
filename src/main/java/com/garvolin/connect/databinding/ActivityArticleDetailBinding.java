/*
 * Holds typed references to the views of the activity_article_detail layout together with the
 * static factories that create or attach the binding. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, while the bind overloads wrap an already-inflated tree
 * of the same layout. Both hand back the concrete binding for this layout. Its protected
 * constructor receives every view already looked up and assigns each final field once. Besides
 * platform widgets, the fields include AppBarLayout, CoordinatorLayout, NestedScrollView,
 * RecyclerView, Banner and RichEditorNew instances, exposed as-is. The class adds no behaviour of
 * its own.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.code.htmlrichlibrary.view.RichEditorNew;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  /**
   * AppBarLayout and CoordinatorLayout come from the Material and AndroidX libraries, so any
   * scrolling behaviour between them is configured through those libraries, not here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * detailBannerTitle is a Banner from the com.youth.banner library. It holds no data until the
   * caller configures it with that library's API.
   */
  @NonNull
  public final Banner detailBannerTitle;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView ivDetailAvatar;

  @NonNull
  public final LinearLayout llAddReplyLayout;

  @NonNull
  public final LinearLayout llDeteilTitleInfo;

  /**
   * Both RecyclerView fields are bare references. The caller supplies their adapters and layout
   * managers before they show any items.
   */
  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final RecyclerView recyclerDetailLabels;

  /**
   * richEditorNew is a RichEditorNew from the htmlrichlibrary package and is exposed without any
   * setup.
   */
  @NonNull
  public final RichEditorNew richEditorNew;

  @NonNull
  public final RelativeLayout rlDetailUserInfo;

  @NonNull
  public final NestedScrollView scrollCommunity;

  /**
   * titleLayout is the binding of an included title layout, not a View, so its views are reached
   * through that binding.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDetailAttention;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailLocation;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSendReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvZan;

  /**
   * viewBan is typed only as View, so widget-specific calls need a cast by the caller.
   */
  @NonNull
  public final View viewBan;

  /**
   * The parameters follow alphabetical field order, not layout order. The subclass must pass its
   * mapped views in exactly this sequence, so adding or removing a field changes both
   * constructors.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, Banner detailBannerTitle,
      EditText etReply, ImageView ivDetailAvatar, LinearLayout llAddReplyLayout,
      LinearLayout llDeteilTitleInfo, RecyclerView recyclerComments,
      RecyclerView recyclerDetailLabels, RichEditorNew richEditorNew,
      RelativeLayout rlDetailUserInfo, NestedScrollView scrollCommunity,
      LayoutTitleSecBinding titleLayout, TextView tvCommentNum, TextView tvDetailAttention,
      TextView tvDetailContent, TextView tvDetailLocation, TextView tvDetailName,
      TextView tvDetailTime, TextView tvDetailTitle, TextView tvReply, TextView tvSendReply,
      TextView tvShare, TextView tvZan, View viewBan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.detailBannerTitle = detailBannerTitle;
    this.etReply = etReply;
    this.ivDetailAvatar = ivDetailAvatar;
    this.llAddReplyLayout = llAddReplyLayout;
    this.llDeteilTitleInfo = llDeteilTitleInfo;
    this.recyclerComments = recyclerComments;
    this.recyclerDetailLabels = recyclerDetailLabels;
    this.richEditorNew = richEditorNew;
    this.rlDetailUserInfo = rlDetailUserInfo;
    this.scrollCommunity = scrollCommunity;
    this.titleLayout = titleLayout;
    this.tvCommentNum = tvCommentNum;
    this.tvDetailAttention = tvDetailAttention;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailLocation = tvDetailLocation;
    this.tvDetailName = tvDetailName;
    this.tvDetailTime = tvDetailTime;
    this.tvDetailTitle = tvDetailTitle;
    this.tvReply = tvReply;
    this.tvSendReply = tvSendReply;
    this.tvShare = tvShare;
    this.tvZan = tvZan;
    this.viewBan = viewBan;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and may be null.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to ViewDataBinding.inflateInternal, which inflates the tree and returns
   * its binding.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root detached until the caller adds it.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  /**
   * Wraps an existing activity_article_detail view tree with the default component instead of
   * inflating a new one.
   */
  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout's id.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
