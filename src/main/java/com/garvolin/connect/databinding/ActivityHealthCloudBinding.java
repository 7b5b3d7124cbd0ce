/*
 * Holds typed handles to five views of the activity_health_cloud layout and offers inflate and
 * bind factories for it. Each factory ends in the library's lookup keyed by
 * R.layout.activity_health_cloud, which builds the concrete subclass; its protected constructor
 * fills the final fields once, so callers read views straight from the public fields.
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

public abstract class ActivityHealthCloudBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  /**
   * In the concrete binding this LinearLayout is the layout's root view itself, taken from slot 0,
   * not a child of it.
   */
  @NonNull
  public final LinearLayout llSenseSetting;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvCloudTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are sorted by field name, and a subclass must pass its views in exactly this order.
   */
  protected ActivityHealthCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, LinearLayout llSenseSetting, RelativeLayout rlTitlebar,
      TextView tvCloudTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.llSenseSetting = llSenseSetting;
    this.rlTitlebar = rlTitlebar;
    this.tvCloudTime = tvCloudTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHealthCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityHealthCloudBinding>inflateInternal(inflater, R.layout.activity_health_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from this call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthCloudBinding>inflateInternal(inflater, R.layout.activity_health_cloud, null, false, component);
  }

  public static ActivityHealthCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_health_cloud, or the lookup does
    // not yield this type.
    return (ActivityHealthCloudBinding)bind(component, view, R.layout.activity_health_cloud);
  }
}
