/*
 * Typed holder for the add-guardian layout. Its final fields are a back button, two
 * RelativeLayouts, a guardian list, an add text, a title and two plain Views, each set once by the
 * protected constructor. The static inflate and bind overloads route through ViewDataBinding using
 * R.layout.activity_add_guardian. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityAddGuardianBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlGuardList;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RecyclerView rvGuardian;

  @NonNull
  public final TextView tvAddGuardian;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Views arrive in alphabetical field order. Because rlGuardList and rlTitlebar share a type, as
   * do view and view2, a subclass that swaps them would still compile but wire the wrong views.
   */
  protected ActivityAddGuardianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, RelativeLayout rlGuardList, RelativeLayout rlTitlebar,
      RecyclerView rvGuardian, TextView tvAddGuardian, TextView tvTitle, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.rlGuardList = rlGuardList;
    this.rlTitlebar = rlTitlebar;
    this.rvGuardian = rvGuardian;
    this.tvAddGuardian = tvAddGuardian;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @NonNull
  public static ActivityAddGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller supplies only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_guardian and returns its binding. The view is attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityAddGuardianBinding>inflateInternal(inflater, R.layout.activity_add_guardian, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root view is not in any hierarchy
    // yet.
    return ViewDataBinding.<ActivityAddGuardianBinding>inflateInternal(inflater, R.layout.activity_add_guardian, null, false, component);
  }

  public static ActivityAddGuardianBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddGuardianBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from activity_add_guardian.
    return (ActivityAddGuardianBinding)bind(component, view, R.layout.activity_add_guardian);
  }
}
