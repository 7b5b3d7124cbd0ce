/*
 * Holds typed handles to the refresh container and the list of the fragment_msg_like layout, with
 * static inflate and bind entry points that all route to ViewDataBinding with this layout id. Both
 * handles are set once in the constructor and stay final.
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

public abstract class FragmentMsgLikeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerLike;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentMsgLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerLike, SwipeRefreshLayout swipeRefresh) {
    // The shown subclass passes 0 for _localFieldCount, so the base class tracks no observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerLike = recyclerLike;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentMsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the new view; attachToRoot true also adds the
    // view to root.
    return ViewDataBinding.<FragmentMsgLikeBinding>inflateInternal(inflater, R.layout.fragment_msg_like, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentMsgLikeBinding>inflateInternal(inflater, R.layout.fragment_msg_like, null, false, component);
  }

  public static FragmentMsgLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_msg_like layout; the base result is cast
    // to this type.
    return (FragmentMsgLikeBinding)bind(component, view, R.layout.fragment_msg_like);
  }
}
