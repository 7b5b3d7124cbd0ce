/*
 * Holds typed references to the ring list screen's tips row, list, refresh container and included
 * title bar binding, and offers static factories that inflate or bind R.layout.activity_ring_list.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to their
 * deprecated twins.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvolin.connect.R;

public abstract class ActivityRingListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RecyclerView recycleRingList;

  @NonNull
  public final SwipeRefreshLayout srcRing;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The subclass passes views in this order; the four parameters have distinct, unrelated types,
   * so swapping two arguments fails to compile.
   */
  protected ActivityRingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTips, RecyclerView recycleRingList, SwipeRefreshLayout srcRing,
      LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTips = llTips;
    this.recycleRingList = recycleRingList;
    this.srcRing = srcRing;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ring_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back unattached and with no parent, so the caller adds it to a hierarchy
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ring_list, null, false, component);
  }

  public static ActivityRingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ActivityRingListBinding)bind(component, view, R.layout.activity_ring_list);
  }
}
