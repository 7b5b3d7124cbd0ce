/*
 * Typed holder for the arc touch layout. Its final fields are a back button, a plain View, four
 * RelativeLayouts and six TextViews, each assigned once by the protected constructor. The static
 * inflate and bind overloads resolve R.layout.activity_arc_touch through ViewDataBinding. Variants
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityArcTouchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  /**
   * Declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View longPressLine;

  @NonNull
  public final RelativeLayout rlActionLongPress;

  @NonNull
  public final RelativeLayout rlActionPressOnce;

  @NonNull
  public final RelativeLayout rlActionPressThrice;

  @NonNull
  public final RelativeLayout rlActionPressTwice;

  @NonNull
  public final TextView tvArcSelectLeft;

  @NonNull
  public final TextView tvArcSelectRight;

  @NonNull
  public final TextView tvLongPressFunction;

  @NonNull
  public final TextView tvPressOnceFunction;

  @NonNull
  public final TextView tvPressThriceFunction;

  @NonNull
  public final TextView tvPressTwiceFunction;

  /**
   * Parameters follow alphabetical field order, so Thrice comes before Twice. The four
   * RelativeLayouts and six TextViews share types, so a subclass that passes them out of order
   * would still compile but bind the wrong views.
   */
  protected ActivityArcTouchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, View longPressLine, RelativeLayout rlActionLongPress,
      RelativeLayout rlActionPressOnce, RelativeLayout rlActionPressThrice,
      RelativeLayout rlActionPressTwice, TextView tvArcSelectLeft, TextView tvArcSelectRight,
      TextView tvLongPressFunction, TextView tvPressOnceFunction, TextView tvPressThriceFunction,
      TextView tvPressTwiceFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.longPressLine = longPressLine;
    this.rlActionLongPress = rlActionLongPress;
    this.rlActionPressOnce = rlActionPressOnce;
    this.rlActionPressThrice = rlActionPressThrice;
    this.rlActionPressTwice = rlActionPressTwice;
    this.tvArcSelectLeft = tvArcSelectLeft;
    this.tvArcSelectRight = tvArcSelectRight;
    this.tvLongPressFunction = tvLongPressFunction;
    this.tvPressOnceFunction = tvPressOnceFunction;
    this.tvPressThriceFunction = tvPressThriceFunction;
    this.tvPressTwiceFunction = tvPressTwiceFunction;
  }

  @NonNull
  public static ActivityArcTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers supply only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArcTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_arc_touch and returns its binding. root supplies layout params and becomes
    // the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityArcTouchBinding>inflateInternal(inflater, R.layout.activity_arc_touch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArcTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArcTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and no parent layout params are applied.
    return ViewDataBinding.<ActivityArcTouchBinding>inflateInternal(inflater, R.layout.activity_arc_touch, null, false, component);
  }

  public static ActivityArcTouchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArcTouchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from activity_arc_touch.
    return (ActivityArcTouchBinding)bind(component, view, R.layout.activity_arc_touch);
  }
}
