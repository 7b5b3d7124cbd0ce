/*
 * Gives typed access to the activity_forget_pwd layout. The protected constructor sets eleven
 * final fields once: the included title binding, a NestedScrollView, two EditTexts, a
 * CountDownTextView and the remaining views. The inflate overloads build a new tree from that
 * layout, and the bind overloads wrap an existing one. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins, so every path calls
 * ViewDataBinding with R.layout.activity_forget_pwd.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RelativeLayout rlEtPhone;

  /**
   * A nested binding for the included title rather than a View, with its own pending-binding
   * state.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvArea;

  /**
   * Typed as CountDownTextView, so callers get that class's own methods without a cast.
   */
  @NonNull
  public final CountDownTextView tvGetCaptcha;

  @NonNull
  public final TextView tvStateInfo;

  /**
   * Same-typed parameters sit side by side, such as etLoginCode and etPhone or tvArea and
   * tvStateInfo, so swapping them compiles but binds the wrong view.
   */
  protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, EditText etLoginCode, EditText etPhone, ImageView ivLogo,
      LinearLayout llInputCode, NestedScrollView nestScrollView, RelativeLayout rlEtPhone,
      LayoutTitleSecBinding titleLayout, TextView tvArea, CountDownTextView tvGetCaptcha,
      TextView tvStateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etLoginCode = etLoginCode;
    this.etPhone = etPhone;
    this.ivLogo = ivLogo;
    this.llInputCode = llInputCode;
    this.nestScrollView = nestScrollView;
    this.rlEtPhone = rlEtPhone;
    this.titleLayout = titleLayout;
    this.tvArea = tvArea;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvStateInfo = tvStateInfo;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added under root; with it false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller puts getRoot() on screen.
    return ViewDataBinding.<ActivityForgetPwdBinding>inflateInternal(inflater, R.layout.activity_forget_pwd, null, false, component);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds, and the result is cast to this
    // type.
    return (ActivityForgetPwdBinding)bind(component, view, R.layout.activity_forget_pwd);
  }
}
