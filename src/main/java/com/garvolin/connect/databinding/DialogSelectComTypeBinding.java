/*
 * Gives typed access to the OK and cancel buttons, the rgCommunityTypes RadioGroup and the two
 * RadioButtons of the dialog_select_com_type layout, plus static factories to obtain them. The
 * plain inflate and bind overloads fetch the default data binding component and delegate to the
 * deprecated overloads that accept one. Those overloads hand R.layout.dialog_select_com_type to
 * ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogSelectComTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbTypeMusic;

  @NonNull
  public final RadioButton rbTypeOpenHeadSet;

  @NonNull
  public final RadioGroup rgCommunityTypes;

  /**
   * Both RadioButton parameters share a type, so swapping rbTypeMusic and rbTypeOpenHeadSet still
   * compiles but stores each view under the other's name.
   */
  protected DialogSelectComTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbTypeMusic, RadioButton rbTypeOpenHeadSet,
      RadioGroup rgCommunityTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbTypeMusic = rbTypeMusic;
    this.rbTypeOpenHeadSet = rbTypeOpenHeadSet;
    this.rgCommunityTypes = rgCommunityTypes;
  }

  @NonNull
  public static DialogSelectComTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectComTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false with a non-null root only borrows
    // root's layout parameters.
    return ViewDataBinding.<DialogSelectComTypeBinding>inflateInternal(inflater, R.layout.dialog_select_com_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectComTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectComTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogSelectComTypeBinding>inflateInternal(inflater, R.layout.dialog_select_com_type, null, false, component);
  }

  public static DialogSelectComTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectComTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from dialog_select_com_type, whose layout id the
    // library uses to find the binding.
    return (DialogSelectComTypeBinding)bind(component, view, R.layout.dialog_select_com_type);
  }
}
