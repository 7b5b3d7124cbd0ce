/*
 * Exposes the select-label screen as three typed members: a button, a RecyclerView and the title
 * include's binding. The static inflate overloads call inflateInternal with
 * R.layout.activity_select_label, and the bind overloads wrap a view that already exists.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and the forms that take
 * a component are deprecated.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivitySelectLabelBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSelectLabel;

  @NonNull
  public final RecyclerView recyclerLabel;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Stores the views the library found; the base constructor receives the local-field count first.
   */
  protected ActivitySelectLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSelectLabel, RecyclerView recyclerLabel, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectLabel = btnSelectLabel;
    this.recyclerLabel = recyclerLabel;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the XML root are not applied and the view is not
    // attached.
    return ViewDataBinding.<ActivitySelectLabelBinding>inflateInternal(inflater, R.layout.activity_select_label, null, false, component);
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated form with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLabelBinding>inflateInternal(inflater, R.layout.activity_select_label, root, attachToRoot, component);
  }

  public static ActivitySelectLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding of this type for R.layout.activity_select_label.
    return (ActivitySelectLabelBinding)bind(component, view, R.layout.activity_select_label);
  }
}
