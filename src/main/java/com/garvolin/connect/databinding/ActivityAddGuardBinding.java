/*
 * Typed holder for the add-guard layout's back button, guard list, add-guard text and title. A
 * subclass fills these fields through the protected constructor. Every static factory ends in
 * ViewDataBinding with R.layout.activity_add_guard, and the overloads without a component pass
 * DataBindingUtil's default.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityAddGuardBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RecyclerView rvGuard;

  @NonNull
  public final TextView tvAddGuard;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, not slot order, and the subclass reorders array
   * entries to match. Three of them are views of the same family, so a swapped argument can still
   * compile.
   */
  protected ActivityAddGuardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, RecyclerView rvGuard, TextView tvAddGuard, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.rvGuard = rvGuard;
    this.tvAddGuard = tvAddGuard;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers supply only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_guard and returns its binding. The view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityAddGuardBinding>inflateInternal(inflater, R.layout.activity_add_guard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<ActivityAddGuardBinding>inflateInternal(inflater, R.layout.activity_add_guard, null, false, component);
  }

  public static ActivityAddGuardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGuardBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the activity_add_guard layout id to bind a view that has already been inflated.
    return (ActivityAddGuardBinding)bind(component, view, R.layout.activity_add_guard);
  }
}
