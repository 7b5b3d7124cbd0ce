/*
 * Abstract base for the user manual screen binding. It holds a Banner, its RectangleIndicator, a
 * no-data TextView and titleLayout. titleLayout is a LayoutTitleSecBinding for an included layout,
 * not a plain view. The inflate overloads build from R.layout.activity_user_manual, and the bind
 * overloads wrap an existing view. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the one that takes it.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public abstract class ActivityUserManualBinding extends ViewDataBinding {
  @NonNull
  public final RectangleIndicator bannerIndicator;

  @NonNull
  public final Banner bannerQsg;

  /**
   * Nested binding object whose views belong to the included title layout, and the subclass
   * registers it so that its changes flow into this binding.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvNoData;

  protected ActivityUserManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RectangleIndicator bannerIndicator, Banner bannerQsg, LayoutTitleSecBinding titleLayout,
      TextView tvNoData) {
    // The subclass passes 1 here, which reserves one observed field for titleLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIndicator = bannerIndicator;
    this.bannerQsg = bannerQsg;
    this.titleLayout = titleLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserManualBinding>inflateInternal(inflater, R.layout.activity_user_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null parent and attachToRoot false, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserManualBinding>inflateInternal(inflater, R.layout.activity_user_manual, null, false, component);
  }

  public static ActivityUserManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserManualBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view also yields the nested titleLayout binding, because the subclass
    // constructor creates it from the same mapped array.
    return (ActivityUserManualBinding)bind(component, view, R.layout.activity_user_manual);
  }
}
