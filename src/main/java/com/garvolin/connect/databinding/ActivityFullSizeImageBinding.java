/*
 * Declares the typed handle for the full-size image layout, which holds its one ImageView, along
 * with static factories that inflate or bind that layout. Each factory without a component
 * argument forwards to its deprecated twin with DataBindingUtil's default component, and the twin
 * passes the layout resource to ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityFullSizeImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFullSize;

  /**
   * Called by the concrete subclass after mapping the tree; _localFieldCount sets how many
   * observed fields the base tracks.
   */
  protected ActivityFullSizeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFullSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFullSize = ivFullSize;
  }

  @NonNull
  public static ActivityFullSizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullSizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the new root view is not added to
    // it.
    return ViewDataBinding.<ActivityFullSizeImageBinding>inflateInternal(inflater, R.layout.activity_full_size_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullSizeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullSizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the binding's root view to a hierarchy itself.
    return ViewDataBinding.<ActivityFullSizeImageBinding>inflateInternal(inflater, R.layout.activity_full_size_image, null, false, component);
  }

  @NonNull
  public static ActivityFullSizeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFullSizeImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_full_size_image.
    return (ActivityFullSizeImageBinding)bind(component, view, R.layout.activity_full_size_image);
  }
}
