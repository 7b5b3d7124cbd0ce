/*
 * Gives typed access to the single RecyclerView with an id in the fragment_follow_fan layout. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view tree that has already been inflated, using the default component when none
 * is passed.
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

import com.garvolin.connect.R;

public abstract class FragmentFollowFanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFollowFan;

  /**
   * Stores the RecyclerView found by the subclass; the subclass passes a local field count of 0
   * because this layout watches nothing.
   */
  protected FragmentFollowFanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFollowFan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFollowFan = recyclerFollowFan;
  }

  @NonNull
  public static FragmentFollowFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a non-null root supplies layout parameters, and
    // attachToRoot decides whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowFanBinding>inflateInternal(inflater, R.layout.fragment_follow_fan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree has no parent until the caller adds it.
    return ViewDataBinding.<FragmentFollowFanBinding>inflateInternal(inflater, R.layout.fragment_follow_fan, null, false, component);
  }

  public static FragmentFollowFanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowFanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated fragment_follow_fan layout, so that the
    // binding looked up for that layout id matches the cast.
    return (FragmentFollowFanBinding)bind(component, view, R.layout.fragment_follow_fan);
  }
}
