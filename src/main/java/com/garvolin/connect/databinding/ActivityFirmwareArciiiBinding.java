/*
 * Gives typed, final access to the views of the activity_firmware_arciii layout, including an
 * llUpdate container, and to the nested binding of the included title bar. Callers get an instance
 * either by inflating that layout through one of the inflate overloads or by wrapping an already
 * inflated root with bind. Either way the data binding library creates the concrete subclass,
 * which casts the mapped views and passes them to the protected constructor, the only place these
 * fields are assigned.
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
 * Abstract so that the library can supply the subclass holding the rebinding logic; code using the
 * screen works only with this type.
 */
public abstract class ActivityFirmwareArciiiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivProgressWarn;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final CircleProgressbar pbDownload;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * A binding for the included title layout rather than a View, so its views are read as
   * titleLayout's own fields.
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
   * Views arrive in alphabetical field order, not in the order of their slots in the mapped array,
   * so each argument must line up with its parameter.
   */
  protected ActivityFirmwareArciiiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUpdate, ImageView ivDevicePic, ImageView ivProgressWarn,
      LinearLayout llUpdate, LinearLayout llVersion, CircleProgressbar pbDownload,
      RelativeLayout rlProgress,
      LayoutTitleSecBinding titleLayout, TextView tvIsAvailabel, TextView tvProgress,
      TextView tvUpdateTip, TextView tvUpgradeStatus, TextView tvVersion) {
    // Passes the observed local field count up so ViewDataBinding can track that many listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.ivDevicePic = ivDevicePic;
    this.ivProgressWarn = ivProgressWarn;
    this.llUpdate = llUpdate;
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
  public static ActivityFirmwareArciiiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the next overload, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareArciiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareArciiiBinding>inflateInternal(inflater, R.layout.activity_firmware_arciii, null, false, component);
  }

  @NonNull
  public static ActivityFirmwareArciiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root at once; when false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareArciiiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareArciiiBinding>inflateInternal(inflater, R.layout.activity_firmware_arciii, root, attachToRoot, component);
  }

  public static ActivityFirmwareArciiiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareArciiiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_firmware_arciii, or the lookup by
    // layout id will not yield this class.
    return (ActivityFirmwareArciiiBinding)bind(component, view, R.layout.activity_firmware_arciii);
  }
}
