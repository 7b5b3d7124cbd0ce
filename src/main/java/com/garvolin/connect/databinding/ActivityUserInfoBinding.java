/*
 * Abstract base for the user info screen binding. It exposes eleven views: an ImageButton, a
 * RelativeLayout, six LinearLayout rows and three TextViews. The constructor copies them from
 * arguments that the subclass casts out of its mapped array. The inflate overloads create the
 * views from R.layout.activity_user_info, optionally under a parent, and the bind overloads attach
 * to a view from that layout. Each shorter overload adds DataBindingUtil.getDefaultComponent() and
 * then delegates.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout llAccount;

  @NonNull
  public final LinearLayout llChangePwd;

  @NonNull
  public final LinearLayout llGuard;

  @NonNull
  public final LinearLayout llGuardian;

  @NonNull
  public final LinearLayout llHealth;

  @NonNull
  public final LinearLayout llLogoff;

  @NonNull
  public final LinearLayout llMyDevice;

  @NonNull
  public final TextView tvAccountNum;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvTitle;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, RelativeLayout llAccount, LinearLayout llChangePwd, LinearLayout llGuard,
      LinearLayout llGuardian, LinearLayout llHealth, LinearLayout llLogoff,
      LinearLayout llMyDevice, TextView tvAccountNum, TextView tvLogOut, TextView tvTitle) {
    // The count passed up is the number of observed fields, which the subclass sets to 0 because
    // these are plain views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    // llAccount is typed as a RelativeLayout, so the cast in the subclass and the layout element
    // must both use that type.
    this.llAccount = llAccount;
    this.llChangePwd = llChangePwd;
    this.llGuard = llGuard;
    this.llGuardian = llGuardian;
    this.llHealth = llHealth;
    this.llLogoff = llLogoff;
    this.llMyDevice = llMyDevice;
    this.tvAccountNum = tvAccountNum;
    this.tvLogOut = tvLogOut;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and the attachToRoot flag decides whether the new view
    // is added to root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, root is null and attachToRoot is false, so the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, which relies on the view coming from activity_user_info.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
