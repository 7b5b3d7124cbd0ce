/*
 * Gives typed access to the views of the fragment_com_exercise layout: a pull-to-refresh
 * container, a RecyclerView, and an included no-data layout that is exposed as its own binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in ViewDataBinding.bind. The concrete instance therefore comes from the
 * subclass that the library picks for this layout.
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

public abstract class FragmentComExerciseBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerComExercise;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The base class uses _localFieldCount to size its list of observed fields. The view arguments
   * arrive already located in the inflated tree and are stored as given.
   */
  protected FragmentComExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, RecyclerView recyclerComExercise,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.recyclerComExercise = recyclerComExercise;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up whatever default component DataBindingUtil holds, which can be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root's layout params are applied, but
    // adding the view is left to the caller, as a fragment's onCreateView expects.
    return ViewDataBinding.<FragmentComExerciseBinding>inflateInternal(inflater, R.layout.fragment_com_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return ViewDataBinding.<FragmentComExerciseBinding>inflateInternal(inflater, R.layout.fragment_com_exercise, null, false, component);
  }

  public static FragmentComExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method resolves the binding for this layout id, and the cast expects a view
    // inflated from fragment_com_exercise.
    return (FragmentComExerciseBinding)bind(component, view, R.layout.fragment_com_exercise);
  }
}
