/*
 * Declares the typed handle for the case-view function manager layout: six CheckBox fields, five
 * RelativeLayout fields, two ShadowLayout containers, a TextView and the included title binding,
 * all final and assigned once by the constructor. Static factories inflate the
 * activity_function_manager_case_view layout or bind an existing view. The short overloads pass
 * DataBindingUtil's default component to deprecated twins that do the work.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityFunctionManagerCaseViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkEqView;

  @NonNull
  public final CheckBox checkFindView;

  @NonNull
  public final CheckBox checkHeartView;

  @NonNull
  public final CheckBox checkLlmeView;

  @NonNull
  public final CheckBox checkPhotoView;

  @NonNull
  public final CheckBox checkStepView;

  @NonNull
  public final RelativeLayout rlEqView;

  @NonNull
  public final RelativeLayout rlHeartView;

  @NonNull
  public final RelativeLayout rlPhotoView;

  @NonNull
  public final RelativeLayout rlStepView;

  @NonNull
  public final RelativeLayout rlVollmeView;

  @NonNull
  public final ShadowLayout shadowHeartOx2;

  @NonNull
  public final ShadowLayout shadowNorScreen;

  /**
   * Holds the included title layout's binding, not a view; its fields reach the title bar's
   * children.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvOk;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass views in that order rather
   * than layout order: checkEqView first, tvOk last.
   */
  protected ActivityFunctionManagerCaseViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkEqView, CheckBox checkFindView, CheckBox checkHeartView,
      CheckBox checkLlmeView, CheckBox checkPhotoView, CheckBox checkStepView,
      RelativeLayout rlEqView, RelativeLayout rlHeartView, RelativeLayout rlPhotoView,
      RelativeLayout rlStepView, RelativeLayout rlVollmeView, ShadowLayout shadowHeartOx2,
      ShadowLayout shadowNorScreen, LayoutTitleSecBinding titleLayout, TextView tvOk) {
    // Base setup comes first; _localFieldCount is the number of observed fields the base will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkEqView = checkEqView;
    this.checkFindView = checkFindView;
    this.checkHeartView = checkHeartView;
    this.checkLlmeView = checkLlmeView;
    this.checkPhotoView = checkPhotoView;
    this.checkStepView = checkStepView;
    this.rlEqView = rlEqView;
    this.rlHeartView = rlHeartView;
    this.rlPhotoView = rlPhotoView;
    this.rlStepView = rlStepView;
    this.rlVollmeView = rlVollmeView;
    this.shadowHeartOx2 = shadowHeartOx2;
    this.shadowNorScreen = shadowNorScreen;
    this.titleLayout = titleLayout;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActivityFunctionManagerCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form only adds DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManagerCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root as a child; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityFunctionManagerCaseViewBinding>inflateInternal(inflater, R.layout.activity_function_manager_case_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionManagerCaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManagerCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the root view goes.
    return ViewDataBinding.<ActivityFunctionManagerCaseViewBinding>inflateInternal(inflater, R.layout.activity_function_manager_case_view, null, false, component);
  }

  @NonNull
  public static ActivityFunctionManagerCaseViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns its binding instead of inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFunctionManagerCaseViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_function_manager_case_view.
    return (ActivityFunctionManagerCaseViewBinding)bind(component, view, R.layout.activity_function_manager_case_view);
  }
}
