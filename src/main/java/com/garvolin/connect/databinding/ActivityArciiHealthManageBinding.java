/*
 * Exposes the views of layout activity_arcii_health_manage as public final fields, including a
 * nested title binding, and offers static ways to inflate or bind that layout. Every inflate
 * overload ends in inflateInternal with this layout id. Overloads without a component fall back to
 * DataBindingUtil's default. A concrete subclass assigns all fields through the protected
 * constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CustomSwitch;

public abstract class ActivityArciiHealthManageBinding extends ViewDataBinding {

  @NonNull
  public final View lineSitLongBottom;

  /**
   * Typed RelativeLayout, so the layout must declare this id on a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llFallDown;

  @NonNull
  public final RelativeLayout llSitLong;

  @NonNull
  public final View preViewSedentary;

  /**
   * A project view type; the layout must use that class for this id, or the subclass's cast fails.
   */
  @NonNull
  public final CustomSwitch switchSedentary;

  /**
   * A nested binding for the included title layout, not a View.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Each field is set once here; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityArciiHealthManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineSitLongBottom, RelativeLayout llFallDown,
      RelativeLayout llSitLong, View preViewSedentary, CustomSwitch switchSedentary,
      LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineSitLongBottom = lineSitLongBottom;
    this.llFallDown = llFallDown;
    this.llSitLong = llSitLong;
    this.preViewSedentary = preViewSedentary;
    this.switchSedentary = switchSedentary;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityArciiHealthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHealthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiHealthManageBinding>inflateInternal(inflater, R.layout.activity_arcii_health_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view.
   */
  @NonNull
  public static ActivityArciiHealthManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHealthManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiHealthManageBinding>inflateInternal(inflater, R.layout.activity_arcii_health_manage, null, false, component);
  }

  /**
   * Binds an already inflated activity_arcii_health_manage tree using the default component and
   * casts the result to this type.
   */
  public static ActivityArciiHealthManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiHealthManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityArciiHealthManageBinding)bind(component, view, R.layout.activity_arcii_health_manage);
  }
}
