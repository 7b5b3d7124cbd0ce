/*
 * Abstract base for the registration screen binding. It exposes five views as public final fields:
 * a register button, a CountDownTextView, two EditText inputs and an ImageButton. The constructor
 * only stores the views that a subclass pulls out of its mapped array. The static inflate methods
 * build a new binding from R.layout.activity_register, and bind attaches one to an existing view.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, so every path ends in inflateInternal or the base bind.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CountDownTextView;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CountDownTextView ctvGetCaptcha;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final ImageButton ibLeft;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, CountDownTextView ctvGetCaptcha, EditText etEmail,
      EditText etRegisterCode, ImageButton ibLeft) {
    // _localFieldCount is the number of observed fields the base class tracks, and the shown
    // subclass passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.ctvGetCaptcha = ctvGetCaptcha;
    this.etEmail = etEmail;
    this.etRegisterCode = etRegisterCode;
    this.ibLeft = ibLeft;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root, and false only uses root to
    // build the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, this inflates with root null and attachToRoot false, so the view comes
    // back detached and without layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against the activity_register layout id and casts the result, so the view
    // should come from that layout.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
