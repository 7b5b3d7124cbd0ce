/*
 * Typed holder for the fall-call dialog: a cancel button, a CountDownTextView and two text views
 * labelled for the contact's name and number, each held in a final field. Unlike the other dialogs
 * here, it has no OK button. The constructor stores the views a subclass finds. The static inflate
 * methods build the layout with its binding, and bind wraps an existing view; overloads without a
 * component use DataBindingUtil's default component.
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
import com.garvolin.connect.view.CountDownTextView;

public abstract class DialogFallCallBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final CountDownTextView countText;

  @NonNull
  public final TextView tvAutoCallContactName;

  @NonNull
  public final TextView tvAutoCallContactNumber;

  /**
   * Subclasses pass the four views already located in the layout.
   */
  protected DialogFallCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, CountDownTextView countText, TextView tvAutoCallContactName,
      TextView tvAutoCallContactNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.countText = countText;
    this.tvAutoCallContactName = tvAutoCallContactName;
    this.tvAutoCallContactNumber = tvAutoCallContactNumber;
  }

  @NonNull
  public static DialogFallCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFallCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the new layout is
    // added to it.
    return ViewDataBinding.<DialogFallCallBinding>inflateInternal(inflater, R.layout.dialog_fall_call, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFallCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFallCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is built without a parent, so the caller must attach it.
    return ViewDataBinding.<DialogFallCallBinding>inflateInternal(inflater, R.layout.dialog_fall_call, null, false, component);
  }

  public static DialogFallCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFallCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from dialog_fall_call; the cast narrows the general result.
    return (DialogFallCallBinding)bind(component, view, R.layout.dialog_fall_call);
  }
}
