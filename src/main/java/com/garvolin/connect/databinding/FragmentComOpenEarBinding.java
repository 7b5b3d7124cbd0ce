/*
 * Gives typed access to the views of the fragment_com_open_ear layout: a pull-to-refresh
 * container, a RecyclerView, and an included no-data layout that is exposed as its own binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in ViewDataBinding.bind. The concrete instance comes from the subclass that
 * the library selects for this layout.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvolin.connect.R;

public abstract class FragmentComOpenEarBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerComOpenEar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The base class sizes its observed-field list from _localFieldCount. The views come in already
   * found in the inflated tree and are stored as given.
   */
  protected FragmentComOpenEarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, RecyclerView recyclerComOpenEar,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.recyclerComOpenEar = recyclerComOpenEar;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComOpenEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component held by DataBindingUtil, which can be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComOpenEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false applies the root's layout params while
    // leaving attachment to the caller.
    return ViewDataBinding.<FragmentComOpenEarBinding>inflateInternal(inflater, R.layout.fragment_com_open_ear, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComOpenEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComOpenEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root still has to be added to a
    // container.
    return ViewDataBinding.<FragmentComOpenEarBinding>inflateInternal(inflater, R.layout.fragment_com_open_ear, null, false, component);
  }

  public static FragmentComOpenEarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComOpenEarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method looks up the binding for this layout id, and the cast expects a view
    // inflated from fragment_com_open_ear.
    return (FragmentComOpenEarBinding)bind(component, view, R.layout.fragment_com_open_ear);
  }
}
