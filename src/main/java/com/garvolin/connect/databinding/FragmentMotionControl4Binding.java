/*
 * Holds typed handles to the five id views of the fragment_motion_control4 layout, plus static
 * entry points that produce them by inflating the layout or by binding an already inflated root.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both with this layout id. The handles are set once in the constructor and
 * stay final.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomVideoView;

public abstract class FragmentMotionControl4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvMotionAction;

  @NonNull
  public final TextView tvMotionFunction;

  @NonNull
  public final TextView tvMotionStepCurToAll;

  @NonNull
  public final CustomVideoView videoView;

  protected FragmentMotionControl4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, TextView tvMotionAction, TextView tvMotionFunction,
      TextView tvMotionStepCurToAll, CustomVideoView videoView) {
    // _localFieldCount tells the base class how many observed fields to track; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.tvMotionAction = tvMotionAction;
    this.tvMotionFunction = tvMotionFunction;
    this.tvMotionStepCurToAll = tvMotionStepCurToAll;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentMotionControl4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMotionControl4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the new view; attachToRoot true also adds the
    // view to root.
    return ViewDataBinding.<FragmentMotionControl4Binding>inflateInternal(inflater, R.layout.fragment_motion_control4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMotionControl4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMotionControl4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentMotionControl4Binding>inflateInternal(inflater, R.layout.fragment_motion_control4, null, false, component);
  }

  public static FragmentMotionControl4Binding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_motion_control4 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMotionControl4Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (FragmentMotionControl4Binding)bind(component, view, R.layout.fragment_motion_control4);
  }
}
