/*
 * Holds the views of the new-eqs layout: two included bindings (music control and title) and a
 * RecyclerView. Static inflate and bind methods pass the activity_new_eqs layout to
 * ViewDataBinding, with either the default component from DataBindingUtil or one the caller
 * supplies.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityNewEqsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final RecyclerView recyclerEqs;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The three fields are final and assigned only here. _localFieldCount is the number of observed
   * fields the subclass will register, one for each included binding.
   */
  protected ActivityNewEqsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMusicControlBinding musicControl, RecyclerView recyclerEqs,
      LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicControl = musicControl;
    this.recyclerEqs = recyclerEqs;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityNewEqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot chooses whether the inflated view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewEqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant that takes an explicit component instead of the default one.
    return ViewDataBinding.<ActivityNewEqsBinding>inflateInternal(inflater, R.layout.activity_new_eqs, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewEqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewEqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the result is a detached view tree.
    return ViewDataBinding.<ActivityNewEqsBinding>inflateInternal(inflater, R.layout.activity_new_eqs, null, false, component);
  }

  public static ActivityNewEqsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewEqsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_new_eqs; the cast assumes
    // that layout.
    return (ActivityNewEqsBinding)bind(component, view, R.layout.activity_new_eqs);
  }
}
