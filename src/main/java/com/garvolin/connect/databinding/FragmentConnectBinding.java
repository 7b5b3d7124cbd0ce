/*
 * Exposes the fragment_connect layout as a typed object. It holds buttons to reconnect and set
 * location, state image and text, a CircleProgressbar, two RelativeLayout panels, a warning text
 * view and a nested binding for an included title bar. The no-component overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate or bind
 * R.layout.fragment_connect via ViewDataBinding. The subclass hands every view over through the
 * protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleProgressbar;

public abstract class FragmentConnectBinding extends ViewDataBinding {
  /**
   * All fields are filled once by the constructor and stay fixed for the binding's life.
   */
  @NonNull
  public final Button btReconnect;

  @NonNull
  public final Button btSetLocation;

  @NonNull
  public final ImageView ivConnectDevice;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final CircleProgressbar pbConnecting;

  @NonNull
  public final RelativeLayout rlHasNoPermission;

  @NonNull
  public final RelativeLayout rlQuickGuide;

  /**
   * Unlike its neighbours this is a nested binding for an included layout, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * Arguments are positional. The two Button, two ImageView, two RelativeLayout and two TextView
   * parameters would still compile if swapped, leaving each field on the wrong view, so the order
   * must match the subclass's casts.
   */
  protected FragmentConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btReconnect, Button btSetLocation, ImageView ivConnectDevice, ImageView ivConnectState,
      CircleProgressbar pbConnecting, RelativeLayout rlHasNoPermission, RelativeLayout rlQuickGuide,
      LayoutTitleSecBinding titleLayout, TextView tvConnectState, TextView tvWarningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReconnect = btReconnect;
    this.btSetLocation = btSetLocation;
    this.ivConnectDevice = ivConnectDevice;
    this.ivConnectState = ivConnectState;
    this.pbConnecting = pbConnecting;
    this.rlHasNoPermission = rlHasNoPermission;
    this.rlQuickGuide = rlQuickGuide;
    this.titleLayout = titleLayout;
    this.tvConnectState = tvConnectState;
    this.tvWarningTips = tvWarningTips;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree under root; false uses root only for layout params.
    return ViewDataBinding.<FragmentConnectBinding>inflateInternal(inflater, R.layout.fragment_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectBinding>inflateInternal(inflater, R.layout.fragment_connect, null, false, component);
  }

  public static FragmentConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConnectBinding)bind(component, view, R.layout.fragment_connect);
  }
}
