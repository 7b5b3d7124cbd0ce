/*
 * Gives typed access to the views of the fragment_com_recommend layout: a RelativeLayout root, a
 * pull-to-refresh container, a RelativeLayout holding a Banner, a RecyclerView, and an included
 * no-data layout exposed as its own binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload reaches
 * ViewDataBinding.bind. The concrete instance comes from the subclass that the library picks for
 * this layout.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvolin.connect.R;
import com.youth.banner.Banner;

public abstract class FragmentComRecommendBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerCommunity;

  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerRecommendPop;

  /**
   * The outer RelativeLayout of the layout, i.e. the view returned as the binding's root.
   */
  @NonNull
  public final RelativeLayout rlComRecBase;

  @NonNull
  public final RelativeLayout rlRecommendBanner;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * _localFieldCount sizes the base class's observed-field list. The six view arguments arrive
   * already located in the inflated tree and are stored unchanged.
   */
  protected FragmentComRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerCommunity, LayoutNoDataBinding noDataLayout, RecyclerView recyclerRecommendPop,
      RelativeLayout rlComRecBase, RelativeLayout rlRecommendBanner,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCommunity = bannerCommunity;
    this.noDataLayout = noDataLayout;
    this.recyclerRecommendPop = recyclerRecommendPop;
    this.rlComRecBase = rlComRecBase;
    this.rlRecommendBanner = rlRecommendBanner;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default component in DataBindingUtil, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root's layout params are applied but the
    // caller still adds the view.
    return ViewDataBinding.<FragmentComRecommendBinding>inflateInternal(inflater, R.layout.fragment_com_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned rlComRecBase must be placed in a
    // container by the caller.
    return ViewDataBinding.<FragmentComRecommendBinding>inflateInternal(inflater, R.layout.fragment_com_recommend, null, false, component);
  }

  public static FragmentComRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method resolves the binding for this layout id, and the cast expects a view
    // inflated from fragment_com_recommend.
    return (FragmentComRecommendBinding)bind(component, view, R.layout.fragment_com_recommend);
  }
}
