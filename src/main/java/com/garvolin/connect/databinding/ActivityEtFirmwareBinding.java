/*
 * Holds typed references to the views of the activity_et_firmware layout: the progress area, the
 * version row, the status texts and the update button, plus the included title binding. The
 * protected constructor stores each reference once. Static inflate and bind factories create or
 * attach the concrete binding for that layout, and the shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleProgressbar;

/**
 * Abstract so that all binding behaviour comes from a subclass, which passes the views in through
 * the constructor.
 */
public abstract class ActivityEtFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivProgressWarn;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final com.garvolin.connect.view.CircleProgressbar pbDownload;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Binding of an included layout rather than a view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvIsAvailabel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvUpgradeStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * Views are matched by position and stored as given; _localFieldCount goes to the base class.
   */
  protected ActivityEtFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, ImageView ivDevicePic, ImageView ivProgressWarn, LinearLayout llVersion,
      CircleProgressbar pbDownload, RelativeLayout rlProgress, LayoutTitleSecBinding titleLayout,
      TextView tvIsAvailabel, TextView tvProgress, TextView tvUpdateTip, TextView tvUpgradeStatus,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.ivDevicePic = ivDevicePic;
    this.ivProgressWarn = ivProgressWarn;
    this.llVersion = llVersion;
    this.pbDownload = pbDownload;
    this.rlProgress = rlProgress;
    this.titleLayout = titleLayout;
    this.tvIsAvailabel = tvIsAvailabel;
    this.tvProgress = tvProgress;
    this.tvUpdateTip = tvUpdateTip;
    this.tvUpgradeStatus = tvUpgradeStatus;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityEtFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEtFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: attachToRoot true adds the tree to root, while false uses root
    // only for layout parameters.
    return ViewDataBinding.<ActivityEtFirmwareBinding>inflateInternal(inflater, R.layout.activity_et_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEtFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEtFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ActivityEtFirmwareBinding>inflateInternal(inflater, R.layout.activity_et_firmware, null, false, component);
  }

  @NonNull
  public static ActivityEtFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEtFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build; the cast relies on the view
    // coming from activity_et_firmware.
    return (ActivityEtFirmwareBinding)bind(component, view, R.layout.activity_et_firmware);
  }
}
