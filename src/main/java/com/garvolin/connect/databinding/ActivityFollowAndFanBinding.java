/*
 * Gives typed access to the activity_follow_and_fan layout: an included tab-title binding and a
 * ViewPager2, both set once by the protected constructor. The inflate and bind overloads either
 * build a new tree from that layout or wrap an existing one. The overloads without a component add
 * DataBindingUtil's default component and defer to the deprecated ones.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;

public abstract class ActivityFollowAndFanBinding extends ViewDataBinding {
  /**
   * A nested binding for the included tab-title layout, not a View.
   */
  @NonNull
  public final LayoutTitleTabBinding tabTitleLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameter order must match the subclass's slot reads: the tab title, then the pager.
   */
  protected ActivityFollowAndFanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleTabBinding tabTitleLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTitleLayout = tabTitleLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityFollowAndFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowAndFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added under root or only takes root's layout
    // parameters.
    return ViewDataBinding.<ActivityFollowAndFanBinding>inflateInternal(inflater, R.layout.activity_follow_and_fan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowAndFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowAndFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityFollowAndFanBinding>inflateInternal(inflater, R.layout.activity_follow_and_fan, null, false, component);
  }

  @NonNull
  public static ActivityFollowAndFanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowAndFanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for the view, and the result is cast to this type.
    return (ActivityFollowAndFanBinding)bind(component, view, R.layout.activity_follow_and_fan);
  }
}
