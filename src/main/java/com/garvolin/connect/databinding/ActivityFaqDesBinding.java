/*
 * Holds the FAQ answer screen's included title binding and two text views. It offers static
 * factories that inflate activity_faq_des or bind to an existing view from that layout. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads that take one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityFaqDesBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvWaring;

  /**
   * All three fields are final and are assigned once here from the views the subclass found.
   */
  protected ActivityFaqDesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleSecBinding titleLayout, TextView tvAnswer, TextView tvWaring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvAnswer = tvAnswer;
    this.tvWaring = tvWaring;
  }

  @NonNull
  public static ActivityFaqDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_faq_des with the given parent. Root may be null, and attachToRoot decides
    // whether the new view is added to it.
    return ViewDataBinding.<ActivityFaqDesBinding>inflateInternal(inflater, R.layout.activity_faq_des, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ActivityFaqDesBinding>inflateInternal(inflater, R.layout.activity_faq_des, null, false, component);
  }

  public static ActivityFaqDesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqDesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_faq_des; the result is cast to this type.
    return (ActivityFaqDesBinding)bind(component, view, R.layout.activity_faq_des);
  }
}
