/*
 * Gives the code-login and registration screen typed, non-null references to each view in
 * activity_login_reg that has an id: phone and code inputs, a login button, image views, a
 * checkbox, row layouts, a scroll container, several text views and the included title-bar
 * binding. Static inflate and bind factories produce instances, and the concrete subclass supplies
 * the views through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CountDownTextView;

public abstract class ActivityLoginRegBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ibLoginWechat;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final CheckBox rbAgree;

  @NonNull
  public final RelativeLayout rlEtPhone;

  /**
   * The included title bar is exposed as its own binding, so its views are reached through this
   * object.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvArea;

  /**
   * Typed as the app's CountDownTextView, so the view with this id in the layout must be of that
   * class for the subclass's cast to work.
   */
  @NonNull
  public final CountDownTextView tvGetCaptcha;

  @NonNull
  public final TextView tvLoginPwd;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvStateInfo;

  /**
   * Parameters follow the field names in alphabetical order. A subclass passes each view in this
   * sequence, regardless of where the view appears in the layout.
   */
  protected ActivityLoginRegBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etLoginCode, EditText etPhone, ImageView ibLoginWechat,
      ImageView ivLogo, LinearLayout llInputCode, LinearLayout llPolicy,
      NestedScrollView nestScrollView, CheckBox rbAgree, RelativeLayout rlEtPhone,
      LayoutTitleSecBinding titleLayout, TextView tvArea, CountDownTextView tvGetCaptcha,
      TextView tvLoginPwd, TextView tvPrivacyAgreement, TextView tvStateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etLoginCode = etLoginCode;
    this.etPhone = etPhone;
    this.ibLoginWechat = ibLoginWechat;
    this.ivLogo = ivLogo;
    this.llInputCode = llInputCode;
    this.llPolicy = llPolicy;
    this.nestScrollView = nestScrollView;
    this.rbAgree = rbAgree;
    this.rlEtPhone = rlEtPhone;
    this.titleLayout = titleLayout;
    this.tvArea = tvArea;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvLoginPwd = tvLoginPwd;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvStateInfo = tvStateInfo;
  }

  @NonNull
  public static ActivityLoginRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login_reg under root, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityLoginRegBinding>inflateInternal(inflater, R.layout.activity_login_reg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent is given and nothing is attached.
    return ViewDataBinding.<ActivityLoginRegBinding>inflateInternal(inflater, R.layout.activity_login_reg, null, false, component);
  }

  public static ActivityLoginRegBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that was inflated from activity_login_reg.
    return (ActivityLoginRegBinding)bind(component, view, R.layout.activity_login_reg);
  }
}
