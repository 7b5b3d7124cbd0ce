/*
 * Gives typed access to the views of the fragment_com_music layout: a pull-to-refresh container, a
 * RecyclerView, and an included no-data layout that is exposed as its own binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The concrete instance comes from the subclass that the library
 * picks for this layout.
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

public abstract class FragmentComMusicBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerComMusic;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * _localFieldCount sizes the base class's list of observed fields. The three views are passed in
   * already located and are kept as given.
   */
  protected FragmentComMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, RecyclerView recyclerComMusic,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.recyclerComMusic = recyclerComMusic;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false applies the root's layout params but leaves adding
    // the view to the caller.
    return ViewDataBinding.<FragmentComMusicBinding>inflateInternal(inflater, R.layout.fragment_com_music, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentComMusicBinding>inflateInternal(inflater, R.layout.fragment_com_music, null, false, component);
  }

  public static FragmentComMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method resolves the binding for this layout id, and the cast expects a view
    // inflated from fragment_com_music.
    return (FragmentComMusicBinding)bind(component, view, R.layout.fragment_com_music);
  }
}
