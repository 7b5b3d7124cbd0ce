/*
 * Holds the single WheelPicker of the height screen as a final field. Static factories inflate
 * fragment_commit_height or wrap a root that is already inflated. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind with the layout id.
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

public abstract class FragmentCommitHeightBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker heightWheelView;

  /**
   * The subclass passes the picker already found and cast, and this constructor only stores it.
   */
  protected FragmentCommitHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker heightWheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heightWheelView = heightWheelView;
  }

  @NonNull
  public static FragmentCommitHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommitHeightBinding>inflateInternal(inflater, R.layout.fragment_commit_height, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no parent layout parameters until it is attached.
    return ViewDataBinding.<FragmentCommitHeightBinding>inflateInternal(inflater, R.layout.fragment_commit_height, null, false, component);
  }

  public static FragmentCommitHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitHeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_commit_height layout, since the lookup is
    // keyed on that layout id.
    return (FragmentCommitHeightBinding)bind(component, view, R.layout.fragment_commit_height);
  }
}
