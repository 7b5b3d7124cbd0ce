/*
 * Declares typed, non-null handles for the activity_enduro_firmware layout together with its
 * inflate and bind factories. Its views include an update button, a circular download progress
 * bar, progress and status texts, and the included title binding. Each overload reaches
 * ViewDataBinding.inflateInternal or bind with the fixed layout id. Those calls return the
 * concrete binding, which fills the final fields through the protected constructor. The short
 * overloads supply DataBindingUtil's default component and delegate to the deprecated forms.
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

public abstract class ActivityEnduroFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivProgressWarn;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * A CircleProgressbar from the app's view package, held with its exact type so callers need no
   * cast.
   */
  @NonNull
  public final CircleProgressbar pbDownload;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Binding of the included title layout, so the title's views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * The name is used as it stands; it must match the id in the layout for the concrete binding to
   * fill it.
   */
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
   * _localFieldCount is the number of observable fields the superclass tracks. Each other argument
   * is stored in the field of the same name.
   */
  protected ActivityEnduroFirmwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnUpdate, ImageView ivDevicePic, ImageView ivProgressWarn,
      LinearLayout llVersion, CircleProgressbar pbDownload, RelativeLayout rlProgress,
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
  public static ActivityEnduroFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, and with attachToRoot false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnduroFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_enduro_firmware and returns the binding that ViewDataBinding maps to that
    // layout id.
    return ViewDataBinding.<ActivityEnduroFirmwareBinding>inflateInternal(inflater, R.layout.activity_enduro_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnduroFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is not attached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnduroFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root null and attachToRoot false fixed.
    return ViewDataBinding.<ActivityEnduroFirmwareBinding>inflateInternal(inflater, R.layout.activity_enduro_firmware, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example one set with setContentView.
   */
  public static ActivityEnduroFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnduroFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_enduro_firmware, because
    // ViewDataBinding.bind picks the class by layout id.
    return (ActivityEnduroFirmwareBinding)bind(component, view, R.layout.activity_enduro_firmware);
  }
}
