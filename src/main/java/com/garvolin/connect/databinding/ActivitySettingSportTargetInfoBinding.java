/*
 * Holds typed references to the views of the activity_setting_sport_target_info layout: an image,
 * a value with its unit, a wheel picker, a confirm button and the included title. The inflate
 * overloads build the tree from that layout and bind wraps an existing one, both through
 * ViewDataBinding, which yields the concrete subclass. Each field is final and set once by the
 * constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.library.widgets.WheelPicker;

public abstract class ActivitySettingSportTargetInfoBinding extends ViewDataBinding {
  public final Button buttonOk;

  public final ImageView ivImg;

  /**
   * picker is the WheelPicker from com.garvolin.library.widgets, so the cast in the subclass depends
   * on that class.
   */
  public final WheelPicker picker;

  /**
   * Nested binding for the included title layout; its views are reached through this object.
   */
  public final LayoutTitleSecBinding titleLayout;

  public final TextView tvTargetUnit;

  public final TextView tvTargetValue;

  /**
   * Stores views a subclass has already found; tvTargetUnit and tvTargetValue share a type, so
   * their order must match the subclass call exactly.
   */
  protected ActivitySettingSportTargetInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonOk, ImageView ivImg, WheelPicker picker,
      LayoutTitleSecBinding titleLayout, TextView tvTargetUnit, TextView tvTargetValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.ivImg = ivImg;
    this.picker = picker;
    this.titleLayout = titleLayout;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTargetValue = tvTargetValue;
  }

  @NonNull
  public static ActivitySettingSportTargetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; attachToRoot picks between adding the tree to root and using root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSportTargetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSportTargetInfoBinding>inflateInternal(inflater, R.layout.activity_setting_sport_target_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingSportTargetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are inherited and the caller attaches the root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSportTargetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSportTargetInfoBinding>inflateInternal(inflater, R.layout.activity_setting_sport_target_info, null, false, component);
  }

  public static ActivitySettingSportTargetInfoBinding bind(@NonNull View view) {
    // The view must be the root of an activity_setting_sport_target_info tree, as the lookup uses
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSportTargetInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingSportTargetInfoBinding)bind(component, view, R.layout.activity_setting_sport_target_info);
  }
}
