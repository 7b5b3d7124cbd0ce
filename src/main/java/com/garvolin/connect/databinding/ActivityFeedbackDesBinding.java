/*
 * Declares the typed view fields for the feedback detail layout and the static ways to get an
 * instance. Each inflate overload ends in inflateInternal with R.layout.activity_feedback_des, and
 * bind attaches to a view tree that already exists. The forms without a component argument fill in
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor, which stores them after the superclass setup, so the final fields are set once.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityFeedbackDesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendReply;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView imgFeedBack0;

  @NonNull
  public final ImageView imgFeedBack1;

  @NonNull
  public final ImageView imgFeedBack2;

  @NonNull
  public final ImageView imgFeedBack3;

  @NonNull
  public final ImageView ivFeedBackTypeSign;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llAddReplyLayout;

  @NonNull
  public final LinearLayout llFeedBackImgs;

  @NonNull
  public final LinearLayout llReplyListLayout;

  @NonNull
  public final RecyclerView recyclerReply;

  /**
   * Holds the binding of the included title layout rather than a view, so that layout's own views
   * are reached through this object.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvFeedBackContact;

  @NonNull
  public final TextView tvFeedBackContent;

  @NonNull
  public final TextView tvFeedBackTime;

  @NonNull
  public final TextView tvFeedBackType;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. Parameters run
   * alphabetically by field name, and a subclass must match that order when it unpacks its slot
   * array; each view is stored unchanged.
   */
  protected ActivityFeedbackDesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSendReply, EditText etReply, ImageView imgFeedBack0, ImageView imgFeedBack1,
      ImageView imgFeedBack2, ImageView imgFeedBack3, ImageView ivFeedBackTypeSign,
      ImageView ivRefresh, LinearLayout llAddReplyLayout, LinearLayout llFeedBackImgs,
      LinearLayout llReplyListLayout, RecyclerView recyclerReply, LayoutTitleSecBinding titleLayout,
      TextView tvFeedBackContact, TextView tvFeedBackContent, TextView tvFeedBackTime,
      TextView tvFeedBackType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendReply = btnSendReply;
    this.etReply = etReply;
    this.imgFeedBack0 = imgFeedBack0;
    this.imgFeedBack1 = imgFeedBack1;
    this.imgFeedBack2 = imgFeedBack2;
    this.imgFeedBack3 = imgFeedBack3;
    this.ivFeedBackTypeSign = ivFeedBackTypeSign;
    this.ivRefresh = ivRefresh;
    this.llAddReplyLayout = llAddReplyLayout;
    this.llFeedBackImgs = llFeedBackImgs;
    this.llReplyListLayout = llReplyListLayout;
    this.recyclerReply = recyclerReply;
    this.titleLayout = titleLayout;
    this.tvFeedBackContact = tvFeedBackContact;
    this.tvFeedBackContent = tvFeedBackContent;
    this.tvFeedBackTime = tvFeedBackTime;
    this.tvFeedBackType = tvFeedBackType;
  }

  @NonNull
  public static ActivityFeedbackDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root,
    // while false uses root only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackDesBinding>inflateInternal(inflater, R.layout.activity_feedback_des, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from one and is not attached
    // anywhere, so the caller must add it later.
    return ViewDataBinding.<ActivityFeedbackDesBinding>inflateInternal(inflater, R.layout.activity_feedback_des, null, false, component);
  }

  public static ActivityFeedbackDesBinding bind(@NonNull View view) {
    // Meant for a view that was inflated from activity_feedback_des; it reuses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackDesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding class, and the cast assumes the binding found for
    // view belongs to this layout.
    return (ActivityFeedbackDesBinding)bind(component, view, R.layout.activity_feedback_des);
  }
}
