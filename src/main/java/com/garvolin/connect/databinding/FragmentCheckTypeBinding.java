/*
 * Declares the typed view holder for the fragment_check_type layout. It exposes six public final
 * references fixed at construction, one of them the included title-bar binding. Static factories
 * inflate the layout or bind an existing view, and each returns an instance of a concrete
 * subclass.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleProgressbar;

public abstract class FragmentCheckTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectDevice;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final CircleProgressbar pbConnecting;

  @NonNull
  public final RelativeLayout rlConnectView;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvConnectState;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable fields it
   * tracks, and each view argument is stored as given.
   */
  protected FragmentCheckTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConnectDevice, ImageView ivConnectState, CircleProgressbar pbConnecting,
      RelativeLayout rlConnectView, LayoutTitleSecBinding titleLayout, TextView tvConnectState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectDevice = ivConnectDevice;
    this.ivConnectState = ivConnectState;
    this.pbConnecting = pbConnecting;
    this.rlConnectView = rlConnectView;
    this.titleLayout = titleLayout;
    this.tvConnectState = tvConnectState;
  }

  /**
   * Uses the app-wide default component. With attachToParent false, parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCheckTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckTypeBinding>inflateInternal(inflater, R.layout.fragment_check_type, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static FragmentCheckTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckTypeBinding>inflateInternal(inflater, R.layout.fragment_check_type, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_check_type; the lookup uses that layout id to
   * choose the binding class, which is why the cast holds.
   */
  public static FragmentCheckTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckTypeBinding)bind(component, view, R.layout.fragment_check_type);
  }
}
