/*
 * Gives typed access to the activity_touch_control layout: final fields for 22 views with ids and
 * for the included title binding, plus static factories that inflate the layout or attach to an
 * existing tree. Most views fall into four parallel groups named PressOnce, PressTwice,
 * PressThrice and LongPress. Each group has a RelativeLayout, a LinearLayout, an action TextView
 * and a function TextView. Beside the groups are two arc-select TextViews and four arrow
 * ImageViews. Every factory passes R.layout.activity_touch_control to the data binding runtime,
 * which builds the concrete subclass and fills the fields through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

/**
 * Instances come only from the runtime through the factories below; the fields are assigned once
 * in the constructor.
 */
public abstract class ActivityTouchControlBinding extends ViewDataBinding {
  /**
   * The arrow suffixes DT, LP, ST and TT are used as they stand. In the subclass's slot order,
   * ivArrowST comes right after the press-once views, ivArrowDT after press-twice, ivArrowTT after
   * press-thrice and ivArrowLP after long press.
   */
  @NonNull
  public final ImageView ivArrowDT;

  @NonNull
  public final ImageView ivArrowLP;

  @NonNull
  public final ImageView ivArrowST;

  @NonNull
  public final ImageView ivArrowTT;

  /**
   * The four llActionView fields are LinearLayouts, while the matching rlAction fields are
   * RelativeLayouts; code that casts between them has to keep these types.
   */
  @NonNull
  public final LinearLayout llActionViewLongPress;

  @NonNull
  public final LinearLayout llActionViewPressOnce;

  @NonNull
  public final LinearLayout llActionViewPressThrice;

  @NonNull
  public final LinearLayout llActionViewPressTwice;

  @NonNull
  public final RelativeLayout rlActionLongPress;

  @NonNull
  public final RelativeLayout rlActionPressOnce;

  @NonNull
  public final RelativeLayout rlActionPressThrice;

  @NonNull
  public final RelativeLayout rlActionPressTwice;

  /**
   * titleLayout is the included title layout's binding, not a View; its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The two arc-select TextViews are the only text views outside the four press groups.
   */
  @NonNull
  public final TextView tvArcSelectLeft;

  @NonNull
  public final TextView tvArcSelectRight;

  @NonNull
  public final TextView tvLongPressAction;

  @NonNull
  public final TextView tvLongPressFunction;

  @NonNull
  public final TextView tvPressOnceAction;

  @NonNull
  public final TextView tvPressOnceFunction;

  @NonNull
  public final TextView tvPressThriceAction;

  @NonNull
  public final TextView tvPressThriceFunction;

  @NonNull
  public final TextView tvPressTwiceAction;

  @NonNull
  public final TextView tvPressTwiceFunction;

  /**
   * Only subclasses call this. The 22 views plus titleLayout arrive by position, and many
   * arguments share a type, so two swapped arguments of the same type still compile while filling
   * the wrong field.
   */
  protected ActivityTouchControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrowDT, ImageView ivArrowLP, ImageView ivArrowST, ImageView ivArrowTT,
      LinearLayout llActionViewLongPress, LinearLayout llActionViewPressOnce,
      LinearLayout llActionViewPressThrice, LinearLayout llActionViewPressTwice,
      RelativeLayout rlActionLongPress, RelativeLayout rlActionPressOnce,
      RelativeLayout rlActionPressThrice, RelativeLayout rlActionPressTwice,
      LayoutTitleSecBinding titleLayout, TextView tvArcSelectLeft, TextView tvArcSelectRight,
      TextView tvLongPressAction, TextView tvLongPressFunction, TextView tvPressOnceAction,
      TextView tvPressOnceFunction, TextView tvPressThriceAction, TextView tvPressThriceFunction,
      TextView tvPressTwiceAction, TextView tvPressTwiceFunction) {
    // _localFieldCount sizes the base class's observer slots; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowDT = ivArrowDT;
    this.ivArrowLP = ivArrowLP;
    this.ivArrowST = ivArrowST;
    this.ivArrowTT = ivArrowTT;
    this.llActionViewLongPress = llActionViewLongPress;
    this.llActionViewPressOnce = llActionViewPressOnce;
    this.llActionViewPressThrice = llActionViewPressThrice;
    this.llActionViewPressTwice = llActionViewPressTwice;
    this.rlActionLongPress = rlActionLongPress;
    this.rlActionPressOnce = rlActionPressOnce;
    this.rlActionPressThrice = rlActionPressThrice;
    this.rlActionPressTwice = rlActionPressTwice;
    this.titleLayout = titleLayout;
    this.tvArcSelectLeft = tvArcSelectLeft;
    this.tvArcSelectRight = tvArcSelectRight;
    this.tvLongPressAction = tvLongPressAction;
    this.tvLongPressFunction = tvLongPressFunction;
    this.tvPressOnceAction = tvPressOnceAction;
    this.tvPressOnceFunction = tvPressOnceFunction;
    this.tvPressThriceAction = tvPressThriceAction;
    this.tvPressThriceFunction = tvPressThriceFunction;
    this.tvPressTwiceAction = tvPressTwiceAction;
    this.tvPressTwiceFunction = tvPressTwiceFunction;
  }

  @NonNull
  public static ActivityTouchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters
    // for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTouchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the runtime's binding for it, typed by the
    // generic argument.
    return ViewDataBinding.<ActivityTouchControlBinding>inflateInternal(inflater, R.layout.activity_touch_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTouchControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTouchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<ActivityTouchControlBinding>inflateInternal(inflater, R.layout.activity_touch_control, null, false, component);
  }

  public static ActivityTouchControlBinding bind(@NonNull View view) {
    // Use this for a tree already inflated from activity_touch_control, passing its root view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTouchControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the runtime binds the view as this layout.
    return (ActivityTouchControlBinding)bind(component, view, R.layout.activity_touch_control);
  }
}
