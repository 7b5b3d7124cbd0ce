/*
 * Holds the fragment_commit_heart_vo2 screen's three RelativeLayout rows and four TextViews as
 * final fields. The rows are rlHeartMax, rlHeartMin and rlVo2Max, and three of the TextViews are
 * the matching value fields. Static factories inflate the layout or wrap an already inflated root.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work through inflateInternal or bind.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class FragmentCommitHeartVo2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHeartMax;

  @NonNull
  public final RelativeLayout rlHeartMin;

  @NonNull
  public final RelativeLayout rlVo2Max;

  @NonNull
  public final TextView tvHeartMaxValue;

  @NonNull
  public final TextView tvHeartMinValue;

  @NonNull
  public final TextView tvKnowAboutVo2;

  @NonNull
  public final TextView tvVo2MaxValue;

  /**
   * Parameters come in the same alphabetical order that the subclass uses for its slot casts, rows
   * first and TextViews after.
   */
  protected FragmentCommitHeartVo2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlHeartMax, RelativeLayout rlHeartMin,
      RelativeLayout rlVo2Max, TextView tvHeartMaxValue, TextView tvHeartMinValue,
      TextView tvKnowAboutVo2, TextView tvVo2MaxValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHeartMax = rlHeartMax;
    this.rlHeartMin = rlHeartMin;
    this.rlVo2Max = rlVo2Max;
    this.tvHeartMaxValue = tvHeartMaxValue;
    this.tvHeartMinValue = tvHeartMinValue;
    this.tvKnowAboutVo2 = tvKnowAboutVo2;
    this.tvVo2MaxValue = tvVo2MaxValue;
  }

  @NonNull
  public static FragmentCommitHeartVo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitHeartVo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommitHeartVo2Binding>inflateInternal(inflater, R.layout.fragment_commit_heart_vo2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitHeartVo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitHeartVo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the root has no layout parameters from a parent until it is attached.
    return ViewDataBinding.<FragmentCommitHeartVo2Binding>inflateInternal(inflater, R.layout.fragment_commit_heart_vo2, null, false, component);
  }

  public static FragmentCommitHeartVo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitHeartVo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_commit_heart_vo2 layout, since the lookup
    // is keyed on that id.
    return (FragmentCommitHeartVo2Binding)bind(component, view, R.layout.fragment_commit_heart_vo2);
  }
}
