/*
 * Declares the abstract binding for the activity_help layout. It holds final references to an
 * ExpandableListView and a back ImageButton, which a subclass supplies after mapping them. The
 * static inflate overloads reach ViewDataBinding.inflateInternal with R.layout.activity_help, and
 * the bind overloads attach to an existing tree of that layout. Overloads without a component
 * argument use the default binding component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  /**
   * The list's contents come from outside this binding; nothing here sets an adapter.
   */
  @NonNull
  public final ExpandableListView expandList;

  @NonNull
  public final ImageButton ibBack;

  /**
   * The subclass must pass the list first and the button second.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandList, ImageButton ibBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandList = expandList;
    this.ibBack = ibBack;
  }

  /**
   * root may be null; the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_help layout.
   */
  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
