/*
 * Exposes the fragment_community layout as a typed object: a tab strip, a ViewPager2 and two
 * nested bindings for included layouts, a search title bar and a no-data placeholder. Static
 * inflate and bind overloads without a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those work on R.layout.fragment_community through
 * ViewDataBinding. The concrete subclass builds the nested bindings and passes them, with the
 * views, to the protected constructor.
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

public abstract class FragmentCommunityBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view: reach the placeholder's own views through its fields, and
   * its root through getRoot().
   */
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final TabLayout tabLayoutCommunity;

  /**
   * Also a nested binding, built from an included layout, not a plain view.
   */
  @NonNull
  public final LayoutTitleSearchBinding titleSearch;

  @NonNull
  public final ViewPager2 viewPager2Community;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the
   * subclass passes 2, one per nested binding.
   */
  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, TabLayout tabLayoutCommunity,
      LayoutTitleSearchBinding titleSearch, ViewPager2 viewPager2Community) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.tabLayoutCommunity = tabLayoutCommunity;
    this.titleSearch = titleSearch;
    this.viewPager2Community = viewPager2Community;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
  }

  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommunityBinding)bind(component, view, R.layout.fragment_community);
  }
}
