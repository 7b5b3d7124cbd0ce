/*
 * Gives typed access to the views of the system screen layout: a data container, a recycler list,
 * and two included sections, a title and a no-data panel, each with its own nested binding. Every
 * static inflate overload ends in the library's inflateInternal with this layout's resource id,
 * and every bind overload ends in the library's lookup for an existing view, each casting the
 * result to this type. A subclass assigns all four final fields once, in its constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivitySystemScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerScreen;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The four views arrive already located by the subclass; the local field count lets the base
   * class size its observer slots.
   */
  protected ActivitySystemScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llData, LayoutNoDataBinding noDataLayout, RecyclerView recyclerScreen,
      LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
    this.noDataLayout = noDataLayout;
    this.recyclerScreen = recyclerScreen;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySystemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySystemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that inflates; a null root gives a detached view tree whatever
    // attachToRoot says.
    return ViewDataBinding.<ActivitySystemScreenBinding>inflateInternal(inflater, R.layout.activity_system_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySystemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemScreenBinding>inflateInternal(inflater, R.layout.activity_system_screen, null, false, component);
  }

  public static ActivitySystemScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast narrows it to
    // this type.
    return (ActivitySystemScreenBinding)bind(component, view, R.layout.activity_system_screen);
  }
}
