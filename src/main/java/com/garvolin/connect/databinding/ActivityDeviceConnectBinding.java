/*
 * Exposes the views of the activity_device_connect layout as typed public final fields. These are
 * two buttons, two images, a CircleProgressbar, two RelativeLayout containers, four text views and
 * the nested title binding. The concrete subclass supplies every view through the constructor. The
 * static inflate and bind factories hand the layout id to the data binding library, with the
 * default component or, in the deprecated overloads, an explicit one.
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

public abstract class ActivityDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final Button btReconnect;

  @NonNull
  public final Button btSetLocation;

  @NonNull
  public final ImageView ivConnectDevice;

  @NonNull
  public final ImageView ivConnectState;

  /**
   * Declared with the app's own CircleProgressbar type, so the layout's view at this id must be
   * that class or the subclass's cast fails.
   */
  @NonNull
  public final CircleProgressbar pbConnecting;

  @NonNull
  public final RelativeLayout rlConnectView;

  @NonNull
  public final RelativeLayout rlHasNoPermission;

  /**
   * A nested binding for an included layout, not a View; its own fields and getRoot() give access
   * to the title views.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvNoPermission;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvWarningTips;

  /**
   * Parameters follow the field order above; the subclass must pass views in this sequence, as
   * same-typed arguments swapped by mistake would still compile.
   */
  protected ActivityDeviceConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReconnect, Button btSetLocation, ImageView ivConnectDevice,
      ImageView ivConnectState, CircleProgressbar pbConnecting, RelativeLayout rlConnectView,
      RelativeLayout rlHasNoPermission, LayoutTitleSecBinding titleLayout, TextView tvConnectState,
      TextView tvNoPermission, TextView tvPrivacyAgreement, TextView tvWarningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReconnect = btReconnect;
    this.btSetLocation = btSetLocation;
    this.ivConnectDevice = ivConnectDevice;
    this.ivConnectState = ivConnectState;
    this.pbConnecting = pbConnecting;
    this.rlConnectView = rlConnectView;
    this.rlHasNoPermission = rlHasNoPermission;
    this.titleLayout = titleLayout;
    this.tvConnectState = tvConnectState;
    this.tvNoPermission = tvNoPermission;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvWarningTips = tvWarningTips;
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the caller adds the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConnectBinding>inflateInternal(inflater, R.layout.activity_device_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for placing the root
    // view.
    return ViewDataBinding.<ActivityDeviceConnectBinding>inflateInternal(inflater, R.layout.activity_device_connect, null, false, component);
  }

  @NonNull
  public static ActivityDeviceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDeviceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_device_connect layout; the unchecked cast
    // relies on that layout id mapping to this class.
    return (ActivityDeviceConnectBinding)bind(component, view, R.layout.activity_device_connect);
  }
}
