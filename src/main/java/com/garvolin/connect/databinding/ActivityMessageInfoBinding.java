/*
 * Declares the four typed views of the activity_message_info layout, an ImageButton, a
 * RelativeLayout and two TextViews, along with static factories that inflate that layout or bind
 * an existing root. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent(), and all inflate paths end in
 * ViewDataBinding.inflateInternal.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityMessageInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout llNotify;

  @NonNull
  public final TextView tvNotifyState;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount counts the observed fields the subclass tracks; the subclass finds the views
   * first.
   */
  protected ActivityMessageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, RelativeLayout llNotify, TextView tvNotifyState, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.llNotify = llNotify;
    this.tvNotifyState = tvNotifyState;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityMessageInfoBinding>inflateInternal(inflater, R.layout.activity_message_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityMessageInfoBinding>inflateInternal(inflater, R.layout.activity_message_info, null, false, component);
  }

  public static ActivityMessageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_message_info layout; the result is cast to this type.
    return (ActivityMessageInfoBinding)bind(component, view, R.layout.activity_message_info);
  }
}
