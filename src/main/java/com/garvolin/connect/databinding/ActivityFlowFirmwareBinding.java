/*
 * Gives typed access to the views of the activity_flow_firmware layout. A protected constructor
 * assigns twelve final fields once: an included title binding plus eleven views, in a fixed
 * parameter order. The inflate overloads create a new tree from that layout, and the bind
 * overloads wrap an existing one. Each overload that takes no component supplies DataBindingUtil's
 * default component and defers to the deprecated overload, which calls ViewDataBinding with
 * R.layout.activity_flow_firmware.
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

public abstract class ActivityFlowFirmwareBinding extends ViewDataBinding {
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
   * A nested binding rather than a View, with its own pending-binding state for the included
   * title.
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
   * Several parameters share a type, such as five TextViews and two ImageViews, so a swapped
   * argument still compiles but binds the wrong view.
   */
  protected ActivityFlowFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityFlowFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added under root or only takes root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlowFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowFirmwareBinding>inflateInternal(inflater, R.layout.activity_flow_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlowFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlowFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places getRoot() on screen.
    return ViewDataBinding.<ActivityFlowFirmwareBinding>inflateInternal(inflater, R.layout.activity_flow_firmware, null, false, component);
  }

  @NonNull
  public static ActivityFlowFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlowFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding from the layout id, and the result is cast to this type.
    return (ActivityFlowFirmwareBinding)bind(component, view, R.layout.activity_flow_firmware);
  }
}
