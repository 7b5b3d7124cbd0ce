/*
 * Exposes the three views of the activity_delay_service layout, an image, a button and a skip
 * text, as typed public final fields. The concrete subclass fills them. The static inflate and
 * bind factories hand the layout id to the data binding library, with the default component or, in
 * the deprecated overloads, an explicit one.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityDelayServiceBinding extends ViewDataBinding {
  @NonNull
  public final Button btWelfare;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final TextView tvSkip;

  /**
   * The subclass must pass the button, image and text in this order; _localFieldCount is its
   * number of observed fields.
   */
  protected ActivityDelayServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btWelfare, ImageView ivWelfare, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWelfare = btWelfare;
    this.ivWelfare = ivWelfare;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityDelayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDelayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDelayServiceBinding>inflateInternal(inflater, R.layout.activity_delay_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDelayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDelayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityDelayServiceBinding>inflateInternal(inflater, R.layout.activity_delay_service, null, false, component);
  }

  @NonNull
  public static ActivityDelayServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDelayServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_delay_service layout; the unchecked cast
    // relies on that layout id mapping to this class.
    return (ActivityDelayServiceBinding)bind(component, view, R.layout.activity_delay_service);
  }
}
