/*
 * Declares the abstract binding for the activity_firware_roam layout. It holds public final
 * references to thirteen views, including the binding of the included title layout, and offers
 * static inflate and bind factories. The constructor only stores what a subclass passes in after
 * locating the views, so every field is set once and never changes. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_firware_roam, and each bind overload maps
 * an existing view tree for the same layout. When no component is given, the default binding
 * component is used.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleProgressbar;

public abstract class ActivityFirwareRoamBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivProgressWarn;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final CircleProgressbar pbDownload;

  /**
   * This is the binding of the included title layout, not a plain view; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvIsAvailabel;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTip;

  @NonNull
  public final TextView tvUpgradeStatus;

  @NonNull
  public final TextView tvVersion;

  /**
   * The argument order is fixed and must match the order in which the subclass casts its slots;
   * _localFieldCount tells the base how many observed fields the subclass tracks.
   */
  protected ActivityFirwareRoamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpdate, ImageButton ibBack, ImageView ivDevicePic, ImageView ivProgressWarn,
      LinearLayout llVersion, CircleProgressbar pbDownload, LayoutTitleSecBinding titleLayout,
      TextView tvIsAvailabel, TextView tvProgress, TextView tvTitle, TextView tvUpdateTip,
      TextView tvUpgradeStatus, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
    this.ibBack = ibBack;
    this.ivDevicePic = ivDevicePic;
    this.ivProgressWarn = ivProgressWarn;
    this.llVersion = llVersion;
    this.pbDownload = pbDownload;
    this.titleLayout = titleLayout;
    this.tvIsAvailabel = tvIsAvailabel;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateTip = tvUpdateTip;
    this.tvUpgradeStatus = tvUpgradeStatus;
    this.tvVersion = tvVersion;
  }

  /**
   * Inflates with root as the parent and attaches to it only when attachToRoot is true; a null
   * root means the inflated view gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityFirwareRoamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirwareRoamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirwareRoamBinding>inflateInternal(inflater, R.layout.activity_firware_roam, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityFirwareRoamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirwareRoamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirwareRoamBinding>inflateInternal(inflater, R.layout.activity_firware_roam, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from activity_firware_roam; the view passed in
   * must be that layout's root.
   */
  public static ActivityFirwareRoamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirwareRoamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type.
    return (ActivityFirwareRoamBinding)bind(component, view, R.layout.activity_firware_roam);
  }
}
