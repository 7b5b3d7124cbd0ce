/*
 * Gives typed access to the login button, the scroll container and the included title layout of
 * the fragment_go_login layout. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that has already been
 * inflated. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class FragmentGoLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoLogin;

  @NonNull
  public final NestedScrollView scrollRoamNCInfo;

  /**
   * Holds the binding of an included layout, not a view; the subclass watches it as local field 0
   * and rebinds it along with this one.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Stores the references in the order the subclass passes them; the subclass gives a local field
   * count of 1, for the included title layout.
   */
  protected FragmentGoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoLogin, NestedScrollView scrollRoamNCInfo, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoLogin = btnGoLogin;
    this.scrollRoamNCInfo = scrollRoamNCInfo;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentGoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters to the inflated root, and attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGoLoginBinding>inflateInternal(inflater, R.layout.fragment_go_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree stays detached until the caller adds it to a
    // parent.
    return ViewDataBinding.<FragmentGoLoginBinding>inflateInternal(inflater, R.layout.fragment_go_login, null, false, component);
  }

  public static FragmentGoLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_go_login layout, so that the
    // lookup for that layout id yields this type.
    return (FragmentGoLoginBinding)bind(component, view, R.layout.fragment_go_login);
  }
}
