/*
 * Holds typed references to the views of the activity_setting_sport_target layout: three rows,
 * each with a value text and a trailing image, plus the included title. The inflate overloads
 * create the tree from that layout and bind wraps an existing one; both resolve the concrete
 * subclass through ViewDataBinding. Each field is final and assigned once, in the constructor.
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

public abstract class ActivitySettingSportTargetBinding extends ViewDataBinding {
  public final ImageView ivCaloriesRight;

  public final ImageView ivStepsRight;

  public final ImageView ivTimeLengthRight;

  public final RelativeLayout rlCalories;

  public final RelativeLayout rlSteps;

  public final RelativeLayout rlTimeLength;

  /**
   * A nested binding for the included title layout, so its views are reached through this object
   * rather than looked up here.
   */
  public final LayoutTitleSecBinding titleLayout;

  public final TextView tvCaloriesTargetValue;

  public final TextView tvStepsTargetValue;

  public final TextView tvTimeLengthTargetValue;

  /**
   * Takes views already found by a subclass; three ImageView and three RelativeLayout parameters
   * sit side by side, so a swapped argument would compile and silently bind the wrong row.
   */
  protected ActivitySettingSportTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCaloriesRight, ImageView ivStepsRight,
      ImageView ivTimeLengthRight, RelativeLayout rlCalories, RelativeLayout rlSteps,
      RelativeLayout rlTimeLength, LayoutTitleSecBinding titleLayout,
      TextView tvCaloriesTargetValue, TextView tvStepsTargetValue,
      TextView tvTimeLengthTargetValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCaloriesRight = ivCaloriesRight;
    this.ivStepsRight = ivStepsRight;
    this.ivTimeLengthRight = ivTimeLengthRight;
    this.rlCalories = rlCalories;
    this.rlSteps = rlSteps;
    this.rlTimeLength = rlTimeLength;
    this.titleLayout = titleLayout;
    this.tvCaloriesTargetValue = tvCaloriesTargetValue;
    this.tvStepsTargetValue = tvStepsTargetValue;
    this.tvTimeLengthTargetValue = tvTimeLengthTargetValue;
  }

  @NonNull
  public static ActivitySettingSportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; attachToRoot decides whether the new tree is added to root or root
    // only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSportTargetBinding>inflateInternal(inflater, R.layout.activity_setting_sport_target, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingSportTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are inherited and the returned root must be attached by
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSportTargetBinding>inflateInternal(inflater, R.layout.activity_setting_sport_target, null, false, component);
  }

  public static ActivitySettingSportTargetBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_setting_sport_target, since the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSportTargetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingSportTargetBinding)bind(component, view, R.layout.activity_setting_sport_target);
  }
}
