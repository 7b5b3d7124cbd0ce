/*
 * Declares the six typed views of the activity_modify_pwd layout, among them a CountDownTextView
 * and two EditTexts, plus static factories that inflate that layout or bind an existing root.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), and every
 * inflate overload reaches ViewDataBinding.inflateInternal.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CountDownTextView;

public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommitEmail;

  @NonNull
  public final CountDownTextView ctvGetCaptcha;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageButton ibLeft;

  @NonNull
  public final TextView tvVerCode;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the six views are
   * passed in already located.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommitEmail, CountDownTextView ctvGetCaptcha, EditText etCode, EditText etEmail,
      ImageButton ibLeft, TextView tvVerCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommitEmail = btnCommitEmail;
    this.ctvGetCaptcha = ctvGetCaptcha;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.ibLeft = ibLeft;
    this.tvVerCode = tvVerCode;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is used only for layout params, and the returned
    // binding's root is not added to it.
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is left detached.
    return ViewDataBinding.<ActivityModifyPwdBinding>inflateInternal(inflater, R.layout.activity_modify_pwd, null, false, component);
  }

  public static ActivityModifyPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_modify_pwd layout; the result is cast to this type.
    return (ActivityModifyPwdBinding)bind(component, view, R.layout.activity_modify_pwd);
  }
}
