/*
 * Declares the typed view fields for the pairing screen's layout, plus the static entry points
 * that inflate or bind activity_pair_success. Each inflate and bind variant ends in
 * inflateInternal or ViewDataBinding.bind with that layout id. The concrete subclass that the data
 * binding library picks fills the fields through the protected constructor.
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

public abstract class ActivityPairSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectDevice;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final CircleProgressbar pbConnecting;

  @NonNull
  public final RelativeLayout rlConnectView;

  /**
   * Holds the included title bar's own binding rather than a view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvConnectState;

  /**
   * _localFieldCount goes to the base class, which uses it to size its tracking of observed
   * fields; ActivityPairSuccessBindingImpl passes 1.
   */
  protected ActivityPairSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConnectDevice, ImageView ivConnectState,
      CircleProgressbar pbConnecting, RelativeLayout rlConnectView,
      LayoutTitleSecBinding titleLayout, TextView tvConnectState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectDevice = ivConnectDevice;
    this.ivConnectState = ivConnectState;
    this.pbConnecting = pbConnecting;
    this.rlConnectView = rlConnectView;
    this.titleLayout = titleLayout;
    this.tvConnectState = tvConnectState;
  }

  @NonNull
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is
    // returned unattached.
    return ViewDataBinding.<ActivityPairSuccessBinding>inflateInternal(inflater, R.layout.activity_pair_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the form above but with no parent, so the inflated root is never attached.
    return ViewDataBinding.<ActivityPairSuccessBinding>inflateInternal(inflater, R.layout.activity_pair_success, null, false, component);
  }

  public static ActivityPairSuccessBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPairSuccessBinding)bind(component, view, R.layout.activity_pair_success);
  }
}
