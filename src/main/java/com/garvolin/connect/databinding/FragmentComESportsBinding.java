/*
 * Declares the typed view holder for fragment_com_e_sports: a refresh container, a list and an
 * included empty-state binding, all fixed at construction. Static inflate and bind factories all
 * route to the base class with this layout id.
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

public abstract class FragmentComESportsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerComESports;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Called only by subclasses; the three references are stored as given and, being final, never
   * reassigned.
   */
  protected FragmentComESportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, RecyclerView recyclerComESports,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.recyclerComESports = recyclerComESports;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComESportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends either here or in the parent-less variant below, and both pass
   * R.layout.fragment_com_e_sports to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentComESportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentComESportsBinding>inflateInternal(inflater, R.layout.fragment_com_e_sports, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentComESportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComESportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentComESportsBinding>inflateInternal(inflater, R.layout.fragment_com_e_sports, null, false, component);
  }

  public static FragmentComESportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from this layout instead of inflating a new one.
   */
  @Deprecated
  public static FragmentComESportsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentComESportsBinding)bind(component, view, R.layout.fragment_com_e_sports);
  }
}
