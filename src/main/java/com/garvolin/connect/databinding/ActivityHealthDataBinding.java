/*
 * Declares typed handles for the activity_health_data layout, including the nested
 * LayoutTitleSecBinding for its included title, and factory methods that inflate or bind that
 * layout. The factories go through the library's lookup by layout id, which builds the concrete
 * subclass; its constructor fills these final fields once, before any caller can read them.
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

public abstract class ActivityHealthDataBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View lineSoundPressureBottom;

  @NonNull
  public final View lineStepsBottom;

  @NonNull
  public final RelativeLayout llSitPosture;

  @NonNull
  public final RelativeLayout llSoundPressure;

  @NonNull
  public final RelativeLayout llSteps;

  /**
   * A binding object, not a view: the included title's own views are reached through it, and its
   * root view through titleLayout.getRoot().
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * Parameters are sorted by field name, and a subclass must pass its arguments in exactly this
   * order.
   */
  protected ActivityHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineSoundPressureBottom, View lineStepsBottom, RelativeLayout llSitPosture,
      RelativeLayout llSoundPressure, RelativeLayout llSteps, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineSoundPressureBottom = lineSoundPressureBottom;
    this.lineStepsBottom = lineStepsBottom;
    this.llSitPosture = llSitPosture;
    this.llSoundPressure = llSoundPressure;
    this.llSteps = llSteps;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHealthDataBinding>inflateInternal(inflater, R.layout.activity_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach.
    return ViewDataBinding.<ActivityHealthDataBinding>inflateInternal(inflater, R.layout.activity_health_data, null, false, component);
  }

  public static ActivityHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_health_data, or the lookup does
    // not return this type.
    return (ActivityHealthDataBinding)bind(component, view, R.layout.activity_health_data);
  }
}
