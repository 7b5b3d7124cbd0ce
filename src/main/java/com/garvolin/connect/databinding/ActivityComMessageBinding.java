/*
 * Exposes the community message layout's tab strip, its ViewPager2 and its included title bar as
 * final fields. It also provides inflate and bind factories that are fixed to
 * R.layout.activity_com_message. The overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract; the static factories return a subclass instance.
 */
public abstract class ActivityComMessageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayoutCommunityMsg;

  /**
   * A binding rather than a view: the included title bar's own views are reached through it, for
   * example titleLayout.getRoot().
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final ViewPager2 viewPager2CommunityMsg;

  /**
   * Parameters are positional, and a subclass must pass them in exactly this order.
   */
  protected ActivityComMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutCommunityMsg, LayoutTitleSecBinding titleLayout,
      ViewPager2 viewPager2CommunityMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutCommunityMsg = tabLayoutCommunityMsg;
    this.titleLayout = titleLayout;
    this.viewPager2CommunityMsg = viewPager2CommunityMsg;
  }

  /**
   * root may be null; when attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static ActivityComMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComMessageBinding>inflateInternal(inflater, R.layout.activity_com_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityComMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComMessageBinding>inflateInternal(inflater, R.layout.activity_com_message, null, false, component);
  }

  /**
   * For a view already inflated from activity_com_message, which the cast in the next overload
   * assumes.
   */
  public static ActivityComMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityComMessageBinding)bind(component, view, R.layout.activity_com_message);
  }
}
