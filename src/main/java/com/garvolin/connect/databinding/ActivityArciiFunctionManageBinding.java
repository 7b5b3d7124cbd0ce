/*
 * Keeps typed, final references to the views of the activity_arcii_function_manage layout and
 * provides the static entry points that produce a binding. The inflate and bind overloads without
 * a component argument pass DataBindingUtil's default component to the overloads that take one.
 * Those overloads hand the fixed layout id to inflateInternal or to ViewDataBinding's bind. Each
 * field is set once in the constructor, so it points at the view found when the binding was
 * created.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomSwitch;

/**
 * Declared abstract, so instances come only from a subclass, which must implement
 * ViewDataBinding's binding methods; callers reach it through the static methods below.
 */
public abstract class ActivityArciiFunctionManageBinding extends ViewDataBinding {
  @NonNull
  public final View assistantLine;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llAssistant;

  @NonNull
  public final LinearLayout llAutoOff;

  /**
   * Typed as a RelativeLayout despite the ll prefix, as is llReset; casting either to LinearLayout
   * would fail.
   */
  @NonNull
  public final RelativeLayout llPreventLost;

  @NonNull
  public final RelativeLayout llReset;

  @NonNull
  public final View preViewPreventLost;

  @NonNull
  public final View preventLostLine;

  @NonNull
  public final CustomSwitch switchPreventLost;

  @NonNull
  public final TextView tvAssistantValue;

  @NonNull
  public final TextView tvAutoOffValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters are positional and several share a type (three View, two LinearLayout, two
   * RelativeLayout, three TextView), so a subclass that swaps two of them still compiles but wires
   * the wrong views.
   */
  protected ActivityArciiFunctionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View assistantLine, ImageButton ibBack, LinearLayout llAssistant,
      LinearLayout llAutoOff, RelativeLayout llPreventLost, RelativeLayout llReset,
      View preViewPreventLost, View preventLostLine, CustomSwitch switchPreventLost,
      TextView tvAssistantValue, TextView tvAutoOffValue, TextView tvTitle) {
    // The base class receives the root view and the number of observed local fields before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantLine = assistantLine;
    this.ibBack = ibBack;
    this.llAssistant = llAssistant;
    this.llAutoOff = llAutoOff;
    this.llPreventLost = llPreventLost;
    this.llReset = llReset;
    this.preViewPreventLost = preViewPreventLost;
    this.preventLostLine = preventLostLine;
    this.switchPreventLost = switchPreventLost;
    this.tvAssistantValue = tvAssistantValue;
    this.tvAutoOffValue = tvAutoOffValue;
    this.tvTitle = tvTitle;
  }

  /**
   * root may be null; when attachToRoot is false, root only supplies layout params and the
   * returned view is not added to it.
   */
  @NonNull
  public static ActivityArciiFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument form below, so this class only ever
   * inflates activity_arcii_function_manage.
   */
  @NonNull
  @Deprecated
  public static ActivityArciiFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiFunctionManageBinding>inflateInternal(inflater, R.layout.activity_arcii_function_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the result, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityArciiFunctionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityArciiFunctionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiFunctionManageBinding>inflateInternal(inflater, R.layout.activity_arcii_function_manage, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one.
   */
  public static ActivityArciiFunctionManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view's tree was inflated from activity_arcii_function_manage, whose id is
   * passed to the base class.
   */
  @Deprecated
  public static ActivityArciiFunctionManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArciiFunctionManageBinding)bind(component, view, R.layout.activity_arcii_function_manage);
  }
}
