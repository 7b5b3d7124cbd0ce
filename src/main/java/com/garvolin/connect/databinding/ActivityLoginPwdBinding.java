/*
 * Gives the password-login screen typed, non-null references to each view in activity_login_pwd
 * that has an id: text inputs, a button, image views, a checkbox, several row layouts, a scroll
 * container and the included title-bar binding. Screen code reads these fields instead of looking
 * views up. Instances come only from the static inflate and bind factories, which reach the
 * concrete subclass through ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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

public abstract class ActivityLoginPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ibLoginWechat;

  @NonNull
  public final ImageButton ivCheckPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInputPwd;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final CheckBox rbAgree;

  @NonNull
  public final RelativeLayout rlEtPhone;

  @NonNull
  public final RelativeLayout rlForgetPwd;

  @NonNull
  public final RelativeLayout rlLoginPwd;

  /**
   * A binding object rather than a view, because the title bar is an included layout with its own
   * binding.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginCaptcha;

  @NonNull
  public final TextView tvPrivacyAgreement;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout. A
   * subclass must pass each view in exactly this order, or a field receives the wrong view or the
   * cast fails.
   */
  protected ActivityLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, EditText etPhone, EditText etPwd, ImageView ibLoginWechat,
      ImageButton ivCheckPwd, ImageView ivLogo, LinearLayout llInputPwd, LinearLayout llPolicy,
      NestedScrollView nestScrollView, CheckBox rbAgree, RelativeLayout rlEtPhone,
      RelativeLayout rlForgetPwd, RelativeLayout rlLoginPwd, LayoutTitleSecBinding titleLayout,
      TextView tvArea, TextView tvForgetPwd, TextView tvLoginCaptcha, TextView tvPrivacyAgreement) {
    // The base class receives the observed-field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ibLoginWechat = ibLoginWechat;
    this.ivCheckPwd = ivCheckPwd;
    this.ivLogo = ivLogo;
    this.llInputPwd = llInputPwd;
    this.llPolicy = llPolicy;
    this.nestScrollView = nestScrollView;
    this.rbAgree = rbAgree;
    this.rlEtPhone = rlEtPhone;
    this.rlForgetPwd = rlForgetPwd;
    this.rlLoginPwd = rlLoginPwd;
    this.titleLayout = titleLayout;
    this.tvArea = tvArea;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginCaptcha = tvLoginCaptcha;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that set no custom DataBindingComponent need only the
    // inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login_pwd under the given parent and returns the binding
    // created for it. When attachToRoot is true, the root is added to that parent.
    return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters are not resolved against a container, and the returned
    // root is detached.
    return ViewDataBinding.<ActivityLoginPwdBinding>inflateInternal(inflater, R.layout.activity_login_pwd, null, false, component);
  }

  public static ActivityLoginPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that belongs to a view already inflated from activity_login_pwd. A view
    // from another layout fails the cast.
    return (ActivityLoginPwdBinding)bind(component, view, R.layout.activity_login_pwd);
  }
}
