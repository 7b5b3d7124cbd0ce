/*
 * Exposes the fragment_commit_weight layout as a typed object holding its WheelPicker from the
 * garvolin widgets library, plus static factories. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those inflate or bind
 * R.layout.fragment_commit_weight through ViewDataBinding. The concrete subclass locates the
 * picker and passes it to the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.library.widgets.WheelPicker;

public abstract class FragmentCommitWeightBinding extends ViewDataBinding {
  /**
   * Set once from the view found in the inflated tree and never reassigned.
   */
  @NonNull
  public final WheelPicker weightWheelView;

  protected FragmentCommitWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker weightWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weightWheelView = weightWheelView;
  }

  @NonNull
  public static FragmentCommitWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return ViewDataBinding.<FragmentCommitWeightBinding>inflateInternal(inflater, R.layout.fragment_commit_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied and the tree comes back detached.
    return ViewDataBinding.<FragmentCommitWeightBinding>inflateInternal(inflater, R.layout.fragment_commit_weight, null, false, component);
  }

  public static FragmentCommitWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitWeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommitWeightBinding)bind(component, view, R.layout.fragment_commit_weight);
  }
}
