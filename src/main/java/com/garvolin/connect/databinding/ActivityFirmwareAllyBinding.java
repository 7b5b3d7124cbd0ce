/*
 * Holds typed, final references to the views of the activity_firmware_ally layout, plus the nested
 * binding of its included title bar. The inflate overloads build a new view tree from that layout
 * and the bind overloads wrap an existing one. All of them go through the data binding library,
 * which returns the concrete subclass whose constructor fills these fields. Because each field is
 * final and set once, a binding instance stays tied to the one view tree it was created for.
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

public abstract class ActivityFirmwareAllyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivProgressWarn;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final CircleProgressbar pbDownload;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Unlike the other fields this is a binding object, not a View; the title bar's own views are
   * reached through it.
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
   * Only stores the references it is given; the subclass supplies them already cast and passes the
   * count of observed local fields on to ViewDataBinding.
   */
  protected ActivityFirmwareAllyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, ImageView ivDevicePic, ImageView ivProgressWarn, LinearLayout llVersion,
      CircleProgressbar pbDownload, RelativeLayout rlProgress,
      LayoutTitleSecBinding titleLayout, TextView tvIsAvailabel, TextView tvProgress,
      TextView tvUpdateTip, TextView tvUpgradeStatus, TextView tvVersion) {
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
  public static ActivityFirmwareAllyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which inflates with no
    // parent and attaches nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareAllyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareAllyBinding>inflateInternal(inflater, R.layout.activity_firmware_ally, null, false, component);
  }

  @NonNull
  public static ActivityFirmwareAllyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirmwareAllyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirmwareAllyBinding>inflateInternal(inflater, R.layout.activity_firmware_ally, root, attachToRoot, component);
  }

  public static ActivityFirmwareAllyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirmwareAllyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_firmware_ally; the cast relies on
    // the library returning the binding class registered for that layout id.
    return (ActivityFirmwareAllyBinding)bind(component, view, R.layout.activity_firmware_ally);
  }
}
