/*
 * Gives typed access to the title TextView, the rgTouch RadioGroup, the four RadioButtons rbTouch1
 * to rbTouch4, and the cancel and OK buttons of the dialog_touch_control_arcii layout. Static
 * factories inflate the layout or wrap an already inflated view. Overloads without a component
 * argument pass the default data binding component to the deprecated overloads, which hand
 * R.layout.dialog_touch_control_arcii to ViewDataBinding.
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

public abstract class DialogTouchControlArciiBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final RadioButton rbTouch1;

  @NonNull
  public final RadioButton rbTouch2;

  @NonNull
  public final RadioButton rbTouch3;

  @NonNull
  public final RadioButton rbTouch4;

  @NonNull
  public final RadioGroup rgTouch;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * rbTouch1 to rbTouch4 share a type and sit next to each other, so passing them out of order
   * compiles yet stores each view under the wrong number.
   */
  protected DialogTouchControlArciiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btOk, RadioButton rbTouch1,
      RadioButton rbTouch2, RadioButton rbTouch3, RadioButton rbTouch4, RadioGroup rgTouch,
      TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.rbTouch1 = rbTouch1;
    this.rbTouch2 = rbTouch2;
    this.rbTouch3 = rbTouch3;
    this.rbTouch4 = rbTouch4;
    this.rgTouch = rgTouch;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogTouchControlArciiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTouchControlArciiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false with a non-null root only borrows root's
    // layout parameters.
    return ViewDataBinding.<DialogTouchControlArciiBinding>inflateInternal(inflater, R.layout.dialog_touch_control_arcii, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTouchControlArciiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTouchControlArciiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout
    // parameters.
    return ViewDataBinding.<DialogTouchControlArciiBinding>inflateInternal(inflater, R.layout.dialog_touch_control_arcii, null, false, component);
  }

  public static DialogTouchControlArciiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTouchControlArciiBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding by layout id, and the cast holds only when the view came from
    // dialog_touch_control_arcii.
    return (DialogTouchControlArciiBinding)bind(component, view, R.layout.dialog_touch_control_arcii);
  }
}
