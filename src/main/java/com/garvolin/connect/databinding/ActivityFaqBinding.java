/*
 * Holds the FAQ screen's expandable list and its included title binding. It offers static
 * factories that either inflate the activity_faq layout or bind to a view already inflated from
 * it. Each overload without a component argument fills in DataBindingUtil's default component and
 * forwards to the matching deprecated overload that takes one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expandList;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Subclasses pass in the views they found in the layout; both fields are final and set only
   * here.
   */
  protected ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandList, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandList = expandList;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_faq and returns the binding attached to it. When
    // attachToRoot is false, root is still passed on to the inflater.
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated view is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityFaqBinding>inflateInternal(inflater, R.layout.activity_faq, null, false, component);
  }

  public static ActivityFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the activity_faq layout; the returned binding is cast to this type.
    return (ActivityFaqBinding)bind(component, view, R.layout.activity_faq);
  }
}
