/*
 * Declares typed references to the account screen's views, a logout button, an account row with
 * its value text, three text entries and an included title bar, plus static factories that inflate
 * or attach the layout. A concrete subclass passes the views into the constructor, and each public
 * final field is set once. titleLayout holds the binding of the included layout, not a view.
 * inflate and bind without a component argument use DataBindingUtil's default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityArciiUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogout;

  @NonNull
  public final RelativeLayout llAccount;

  /**
   * Binding of the included title layout; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvMyDevice;

  /**
   * Views arrive in alphabetical order of field name; _localFieldCount is the number of observed
   * fields the subclass tracks.
   */
  protected ActivityArciiUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogout, RelativeLayout llAccount, LayoutTitleSecBinding titleLayout,
      TextView tvAccountValue, TextView tvChangePassword, TextView tvLogOff, TextView tvMyDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.llAccount = llAccount;
    this.titleLayout = titleLayout;
    this.tvAccountValue = tvAccountValue;
    this.tvChangePassword = tvChangePassword;
    this.tvLogOff = tvLogOff;
    this.tvMyDevice = tvMyDevice;
  }

  @NonNull
  public static ActivityArciiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_arcii_user, adding the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityArciiUserBinding>inflateInternal(inflater, R.layout.activity_arcii_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached from any parent; the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityArciiUserBinding>inflateInternal(inflater, R.layout.activity_arcii_user, null, false, component);
  }

  public static ActivityArciiUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_arcii_user.
    return (ActivityArciiUserBinding)bind(component, view, R.layout.activity_arcii_user);
  }
}
