/*
 * Holds references to the feedback form's views: four RelativeLayout rows each paired with an
 * ImageView, two EditText fields, a RecyclerView for pictures, a commit Button, three TextViews
 * and the included title binding. Static factories either inflate activity_feedback or bind to an
 * existing view from that layout. Overloads without a component fall back to DataBindingUtil's
 * default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btCommit;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivFeedbackBluetooth;

  @NonNull
  public final ImageView ivFeedbackFirmware;

  @NonNull
  public final ImageView ivFeedbackOther;

  @NonNull
  public final ImageView ivFeedbackSuggestion;

  @NonNull
  public final RelativeLayout rlFeedbackBluetooth;

  @NonNull
  public final RelativeLayout rlFeedbackFirmware;

  @NonNull
  public final RelativeLayout rlFeedbackOther;

  @NonNull
  public final RelativeLayout rlFeedbackSuggestion;

  @NonNull
  public final RecyclerView ryFeedPics;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvFeedbackDetailInfo;

  @NonNull
  public final TextView tvFeedbackTopicInfo;

  @NonNull
  public final TextView tvSelectProduct;

  /**
   * Parameters are in alphabetical order of field name, not layout order. A subclass must pass
   * them in exactly this order, because several share a type and a swapped pair of ImageViews or
   * RelativeLayouts would still compile.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCommit, EditText contact, EditText etContent, ImageView ivFeedbackBluetooth,
      ImageView ivFeedbackFirmware, ImageView ivFeedbackOther, ImageView ivFeedbackSuggestion,
      RelativeLayout rlFeedbackBluetooth, RelativeLayout rlFeedbackFirmware,
      RelativeLayout rlFeedbackOther, RelativeLayout rlFeedbackSuggestion, RecyclerView ryFeedPics,
      LayoutTitleSecBinding titleLayout, TextView tvFeedbackDetailInfo,
      TextView tvFeedbackTopicInfo, TextView tvSelectProduct) {
    // The base class is set up with the component, root and observed-field count before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCommit = btCommit;
    this.contact = contact;
    this.etContent = etContent;
    this.ivFeedbackBluetooth = ivFeedbackBluetooth;
    this.ivFeedbackFirmware = ivFeedbackFirmware;
    this.ivFeedbackOther = ivFeedbackOther;
    this.ivFeedbackSuggestion = ivFeedbackSuggestion;
    this.rlFeedbackBluetooth = rlFeedbackBluetooth;
    this.rlFeedbackFirmware = rlFeedbackFirmware;
    this.rlFeedbackOther = rlFeedbackOther;
    this.rlFeedbackSuggestion = rlFeedbackSuggestion;
    this.ryFeedPics = ryFeedPics;
    this.titleLayout = titleLayout;
    this.tvFeedbackDetailInfo = tvFeedbackDetailInfo;
    this.tvFeedbackTopicInfo = tvFeedbackTopicInfo;
    this.tvSelectProduct = tvSelectProduct;
  }

  /**
   * Inflates activity_feedback under an optional parent. attachToRoot decides whether the new root
   * view is added to that parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding attached to the freshly inflated activity_feedback tree.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used and nothing is attached, so the caller adds the returned root view where
    // needed.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same as the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_feedback; the binding found for it is cast to this type.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
