/*
 * Gives typed access to the fragment_my_friend layout, whose one named view is the RecyclerView
 * held in recyclerMyFriend. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that already exists. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin. A subclass locates the views and hands them to the protected constructor.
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

public abstract class FragmentMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerMyFriend;

  /**
   * Receives the RecyclerView already found by the subclass; the field is final, so it stays fixed
   * for the life of this binding.
   */
  protected FragmentMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerMyFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMyFriend = recyclerMyFriend;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only supplies layout
   * parameters for the new root view.
   */
  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFriendBinding>inflateInternal(inflater, R.layout.fragment_my_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFriendBinding>inflateInternal(inflater, R.layout.fragment_my_friend, null, false, component);
  }

  /**
   * Expects view to be the root of an inflated fragment_my_friend layout; the layout id passed on
   * selects the binding built for it.
   */
  public static FragmentMyFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyFriendBinding)bind(component, view, R.layout.fragment_my_friend);
  }
}
