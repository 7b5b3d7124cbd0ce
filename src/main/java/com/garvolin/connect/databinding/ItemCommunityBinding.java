/*
 * Gives typed, non-null references to the fifteen views of the item_community layout: the
 * ImageViews ivAvatar, ivCover and ivOfficial, the RelativeLayout rlUserTitleInfo and eleven
 * TextViews. A subclass locates the views and passes them to the protected constructor, which
 * stores each in a final field, so callers set text and images through these fields. The inflate
 * overloads create the layout, optionally under a parent. The bind overloads wrap an existing root
 * view, and the ones without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones.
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

public abstract class ItemCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final RelativeLayout rlUserTitleInfo;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZan;

  /**
   * Parameters run in alphabetical order of field name, so a subclass must pass each view in
   * exactly this order. Two TextView arguments swapped would still compile but point the fields at
   * the wrong views.
   */
  protected ItemCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivCover, ImageView ivOfficial, RelativeLayout rlUserTitleInfo,
      TextView tvAttention, TextView tvBrand, TextView tvContent, TextView tvLevel,
      TextView tvLocation, TextView tvName, TextView tvReply, TextView tvShare, TextView tvTime,
      TextView tvTitle, TextView tvZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivOfficial = ivOfficial;
    this.rlUserTitleInfo = rlUserTitleInfo;
    this.tvAttention = tvAttention;
    this.tvBrand = tvBrand;
    this.tvContent = tvContent;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
  }

  /**
   * Passing a parent with attachToRoot false gives the row the parent's layout parameters while
   * leaving it unattached for the caller to add.
   */
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, root, attachToRoot, component);
  }

  /**
   * With no parent, layout attributes on the root element have no container to build layout
   * parameters from until the view is added somewhere.
   */
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated item_community layout; the layout id is what
   * selects the binding built for it.
   */
  public static ItemCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommunityBinding)bind(component, view, R.layout.item_community);
  }
}
