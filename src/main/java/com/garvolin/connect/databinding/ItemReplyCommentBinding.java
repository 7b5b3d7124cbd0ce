/*
 * Gives typed, non-null references to the seven views of the item_reply_comment layout: the
 * TextMoreTextView expandTextViewComment, the ImageViews ivAvatar and ivLikeComment, and four
 * TextViews. A subclass locates them and passes them to the protected constructor, which keeps
 * each in a final field. The inflate overloads create the layout, optionally under a parent, and
 * the bind overloads wrap an existing root view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.TextMoreTextView;

public abstract class ItemReplyCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextMoreTextView expandTextViewComment;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeComment;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyAt;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments follow alphabetical field order. The four TextViews share a type, so passing them
   * out of order compiles but binds the wrong fields.
   */
  protected ItemReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextMoreTextView expandTextViewComment, ImageView ivAvatar, ImageView ivLikeComment,
      TextView tvLocation, TextView tvName, TextView tvReplyAt, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandTextViewComment = expandTextViewComment;
    this.ivAvatar = ivAvatar;
    this.ivLikeComment = ivLikeComment;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvReplyAt = tvReplyAt;
    this.tvTime = tvTime;
  }

  /**
   * attachToRoot false with a parent gives the inflated row that parent's layout parameters
   * without adding it.
   */
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReplyCommentBinding>inflateInternal(inflater, R.layout.item_reply_comment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root element's layout attributes wait for a container before they
   * take effect.
   */
  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReplyCommentBinding>inflateInternal(inflater, R.layout.item_reply_comment, null, false, component);
  }

  /**
   * view must be the root of an inflated item_reply_comment layout; the layout id passed on
   * selects its binding.
   */
  public static ItemReplyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReplyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReplyCommentBinding)bind(component, view, R.layout.item_reply_comment);
  }
}
