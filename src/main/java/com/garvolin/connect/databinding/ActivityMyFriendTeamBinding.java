/*
 * Holds the views of the my-friend-team layout: an included tab title binding and a ViewPager2. It
 * also provides static inflate and bind entry points, all of which pass the
 * activity_my_friend_team layout to ViewDataBinding, either with the default component from
 * DataBindingUtil or with one the caller supplies.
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

public abstract class ActivityMyFriendTeamBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleTabBinding tabTitleLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Both fields are final and set only here. _localFieldCount tells the base class how many
   * observed fields the subclass will register.
   */
  protected ActivityMyFriendTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleTabBinding tabTitleLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTitleLayout = tabTitleLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityMyFriendTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFriendTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyFriendTeamBinding>inflateInternal(inflater, R.layout.activity_my_friend_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyFriendTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyFriendTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated view comes back detached and
    // without parent layout params.
    return ViewDataBinding.<ActivityMyFriendTeamBinding>inflateInternal(inflater, R.layout.activity_my_friend_team, null, false, component);
  }

  public static ActivityMyFriendTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyFriendTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated. The cast assumes the view's layout
    // is activity_my_friend_team.
    return (ActivityMyFriendTeamBinding)bind(component, view, R.layout.activity_my_friend_team);
  }
}
