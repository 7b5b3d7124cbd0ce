/*
 * Exposes typed references to twenty-two views of the dialog_sense_tem layout: a title TextView,
 * three RadioGroups, sixteen RadioButtons, and the OK and cancel buttons. Static factories inflate
 * the layout or wrap a view already inflated from it. Overloads without a component argument use
 * the default data binding component and delegate to the deprecated overloads, which give
 * R.layout.dialog_sense_tem to ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogSenseTemBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbCloseHighHeart;

  @NonNull
  public final RadioButton rbCloseHighTem;

  @NonNull
  public final RadioButton rbCloseLowHeart;

  @NonNull
  public final RadioButton rbHeart100;

  @NonNull
  public final RadioButton rbHeart110;

  @NonNull
  public final RadioButton rbHeart120;

  @NonNull
  public final RadioButton rbHeart130;

  @NonNull
  public final RadioButton rbHeart140;

  @NonNull
  public final RadioButton rbHeart150;

  @NonNull
  public final RadioButton rbHeart40;

  @NonNull
  public final RadioButton rbHeart45;

  @NonNull
  public final RadioButton rbHeart50;

  @NonNull
  public final RadioButton rbTem370;

  @NonNull
  public final RadioButton rbTem371;

  @NonNull
  public final RadioButton rbTem372;

  @NonNull
  public final RadioButton rbTem373;

  /**
   * rgHighHeart, rgHighTem and rgLowHeart are the three RadioGroup references. Which RadioButtons
   * each group holds is set by the layout, not here.
   */
  @NonNull
  public final RadioGroup rgHighHeart;

  @NonNull
  public final RadioGroup rgHighTem;

  @NonNull
  public final RadioGroup rgLowHeart;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * The twenty-two views arrive positionally, sorted by field name. Sixteen of them are
   * RadioButtons, so swapping two of those compiles yet stores each view under the wrong name; the
   * argument order must match this parameter list exactly.
   */
  protected DialogSenseTemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOk, RadioButton rbCloseHighHeart, RadioButton rbCloseHighTem,
      RadioButton rbCloseLowHeart, RadioButton rbHeart100, RadioButton rbHeart110,
      RadioButton rbHeart120, RadioButton rbHeart130, RadioButton rbHeart140,
      RadioButton rbHeart150, RadioButton rbHeart40, RadioButton rbHeart45, RadioButton rbHeart50,
      RadioButton rbTem370, RadioButton rbTem371, RadioButton rbTem372, RadioButton rbTem373,
      RadioGroup rgHighHeart, RadioGroup rgHighTem, RadioGroup rgLowHeart, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbCloseHighHeart = rbCloseHighHeart;
    this.rbCloseHighTem = rbCloseHighTem;
    this.rbCloseLowHeart = rbCloseLowHeart;
    this.rbHeart100 = rbHeart100;
    this.rbHeart110 = rbHeart110;
    this.rbHeart120 = rbHeart120;
    this.rbHeart130 = rbHeart130;
    this.rbHeart140 = rbHeart140;
    this.rbHeart150 = rbHeart150;
    this.rbHeart40 = rbHeart40;
    this.rbHeart45 = rbHeart45;
    this.rbHeart50 = rbHeart50;
    this.rbTem370 = rbTem370;
    this.rbTem371 = rbTem371;
    this.rbTem372 = rbTem372;
    this.rbTem373 = rbTem373;
    this.rgHighHeart = rgHighHeart;
    this.rgHighTem = rgHighTem;
    this.rgLowHeart = rgLowHeart;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogSenseTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSenseTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, a non-null
    // root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<DialogSenseTemBinding>inflateInternal(inflater, R.layout.dialog_sense_tem, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSenseTemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this path always yields a detached root through the two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSenseTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root with no parent layout parameters.
    return ViewDataBinding.<DialogSenseTemBinding>inflateInternal(inflater, R.layout.dialog_sense_tem, null, false, component);
  }

  public static DialogSenseTemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSenseTemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the layout id, and the cast holds only for a view
    // inflated from dialog_sense_tem.
    return (DialogSenseTemBinding)bind(component, view, R.layout.dialog_sense_tem);
  }
}
