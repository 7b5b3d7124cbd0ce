/*
 * Gives typed, final references to the views of the item_comment layout: the avatar and like
 * icons, name, time and location texts, an expandable comment text, a reply list and a
 * RelativeLayout. The inflate overloads inflate R.layout.item_comment, and the bind overloads wrap
 * a view tree that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the matching overload that takes an Object
 * component. A subclass supplies the views through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.view.TextMoreTextView;

/**
 * Abstract, so instances come only from a subclass that has located every view it passes to the
 * constructor.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
  /**
   * Typed as TextMoreTextView rather than a plain TextView, so callers can use that class's own
   * API directly.
   */
  @NonNull
  public final TextMoreTextView expandTextViewComment;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeComment;

  /**
   * A RecyclerView held by this item, so one comment row can contain its own list.
   */
  @NonNull
  public final RecyclerView recyclerReply;

  @NonNull
  public final RelativeLayout rlTitleInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The arguments are assigned in this order; the subclass must pass each view in the matching
   * position.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMoreTextView expandTextViewComment, ImageView ivAvatar, ImageView ivLikeComment,
      RecyclerView recyclerReply, RelativeLayout rlTitleInfo, TextView tvLocation, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandTextViewComment = expandTextViewComment;
    this.ivAvatar = ivAvatar;
    this.ivLikeComment = ivLikeComment;
    this.recyclerReply = recyclerReply;
    this.rlTitleInfo = rlTitleInfo;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * root supplies the layout params; with attachToRoot true, the inflated view is also added to
   * root.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params until
   * the caller adds it, for example to a RecyclerView.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  /**
   * view must be the root of an inflated item_comment layout, because the layout id passed below
   * selects the binding that is built.
   */
  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
