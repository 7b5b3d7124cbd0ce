/*
 * Holds non-null references to the two buttons and three text views of the dialog_agreement
 * layout, along with static factories that build or attach such a binding. Each inflate overload
 * without a component forwards with DataBindingUtil.getDefaultComponent(); the component-taking
 * overloads call inflateInternal with R.layout.dialog_agreement, and bind wraps an existing view.
 * Fields are set once, through the protected constructor the implementation calls.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogAgreementBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancelPermission;

  @NonNull
  public final Button btSetPermission;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvReadAgree;

  protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancelPermission, Button btSetPermission, TextView tvDetails, TextView tvDialogTitle,
      TextView tvReadAgree) {
    // The superclass keeps the root and sizes its observed-field table from _localFieldCount
    // before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancelPermission = btCancelPermission;
    this.btSetPermission = btSetPermission;
    this.tvDetails = tvDetails;
    this.tvDialogTitle = tvDialogTitle;
    this.tvReadAgree = tvReadAgree;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view wherever it is shown.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
  }

  public static DialogAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // bind passes the layout id so the library builds this layout's binding class, which is cast
    // here to the abstract type.
    return (DialogAgreementBinding)bind(component, view, R.layout.dialog_agreement);
  }
}
