/*
 * Gives typed access to the fragment_my_team layout, whose one named view is the RecyclerView kept
 * in recyclerMyTeam. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, optionally under a parent, and bind wraps an already inflated
 * root view. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * call the deprecated versions. A subclass finds the RecyclerView and passes it to the protected
 * constructor.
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

public abstract class FragmentMyTeamBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerMyTeam;

  /**
   * Stores the RecyclerView found by the subclass in a final field that never changes afterwards.
   */
  protected FragmentMyTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerMyTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMyTeam = recyclerMyTeam;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only to build the layout parameters
   * of the new root view.
   */
  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTeamBinding>inflateInternal(inflater, R.layout.fragment_my_team, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyTeamBinding>inflateInternal(inflater, R.layout.fragment_my_team, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_my_team layout; the layout id passed on picks
   * the matching binding.
   */
  public static FragmentMyTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyTeamBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyTeamBinding)bind(component, view, R.layout.fragment_my_team);
  }
}
