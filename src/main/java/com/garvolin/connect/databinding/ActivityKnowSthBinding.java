/*
 * Holds typed references to the views of the activity_know_sth layout: an included title-bar
 * binding and one text view. It also supplies static factories that inflate that layout or attach
 * to a view already inflated from it. Each variant without a component argument fills in the
 * default binding component and delegates to the variant that takes one.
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

public abstract class ActivityKnowSthBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvKnowSth;

  protected ActivityKnowSthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleSecBinding titleLayout, TextView tvKnowSth) {
    // The concrete subclass supplies the count of fields it observes. The view fields below are
    // final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvKnowSth = tvKnowSth;
  }

  @NonNull
  public static ActivityKnowSthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowSthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKnowSthBinding>inflateInternal(inflater, R.layout.activity_know_sth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKnowSthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowSthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityKnowSthBinding>inflateInternal(inflater, R.layout.activity_know_sth, null, false, component);
  }

  public static ActivityKnowSthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKnowSthBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_know_sth. The cast holds only when the
    // view came from that layout.
    return (ActivityKnowSthBinding)bind(component, view, R.layout.activity_know_sth);
  }
}
