/*
 * Holds the three WheelPicker views of the birth screen, named dayWheelView, monthWheelView and
 * yearWheelView, as final fields. Static factories either inflate fragment_commit_birth or wrap a
 * root that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal or bind with the
 * layout id.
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

public abstract class FragmentCommitBirthBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker dayWheelView;

  @NonNull
  public final WheelPicker monthWheelView;

  @NonNull
  public final WheelPicker yearWheelView;

  protected FragmentCommitBirthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker dayWheelView, WheelPicker monthWheelView, WheelPicker yearWheelView) {
    // The subclass supplies the views already found and cast, and this constructor only keeps
    // references to them.
    super(_bindingComponent, _root, _localFieldCount);
    this.dayWheelView = dayWheelView;
    this.monthWheelView = monthWheelView;
    this.yearWheelView = yearWheelView;
  }

  @NonNull
  public static FragmentCommitBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommitBirthBinding>inflateInternal(inflater, R.layout.fragment_commit_birth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<FragmentCommitBirthBinding>inflateInternal(inflater, R.layout.fragment_commit_birth, null, false, component);
  }

  public static FragmentCommitBirthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitBirthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_commit_birth layout, since the lookup
    // uses that layout id.
    return (FragmentCommitBirthBinding)bind(component, view, R.layout.fragment_commit_birth);
  }
}
