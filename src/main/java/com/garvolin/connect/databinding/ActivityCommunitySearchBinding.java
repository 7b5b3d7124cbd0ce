/*
 * Gives typed access to the community search layout: a flow layout for search history, a delete
 * icon, a results RecyclerView, a search container and the included layout_title_search binding.
 * inflate creates that layout fresh and bind wraps a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component to the overloads that take
 * one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.view.flowlayout.FlowLayout;

/**
 * Abstract; the static methods return a subclass instance.
 */
public abstract class ActivityCommunitySearchBinding extends ViewDataBinding {
  /**
   * A FlowLayout from the app's own view package, not a platform widget.
   */
  @NonNull
  public final FlowLayout flowLayoutSearchHis;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerSearchResult;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  /**
   * A nested binding for the search title bar, not a view; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleSearchBinding titleSearch;

  /**
   * Parameters are positional, and a subclass must pass them in this order.
   */
  protected ActivityCommunitySearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flowLayoutSearchHis, ImageView ivDelete,
      RecyclerView recyclerSearchResult, RelativeLayout rlSearchLayout,
      LayoutTitleSearchBinding titleSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayoutSearchHis = flowLayoutSearchHis;
    this.ivDelete = ivDelete;
    this.recyclerSearchResult = recyclerSearchResult;
    this.rlSearchLayout = rlSearchLayout;
    this.titleSearch = titleSearch;
  }

  /**
   * root may be null; with attachToRoot false it only supplies layout params.
   */
  @NonNull
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunitySearchBinding>inflateInternal(inflater, R.layout.activity_community_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, like the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunitySearchBinding>inflateInternal(inflater, R.layout.activity_community_search, null, false, component);
  }

  /**
   * Wraps a view already inflated instead of creating one.
   */
  public static ActivityCommunitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's tree came from activity_community_search.
    return (ActivityCommunitySearchBinding)bind(component, view, R.layout.activity_community_search);
  }
}
