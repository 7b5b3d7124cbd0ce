/*
 * Holds typed references to the ring info screen's views and its included title bar binding, fixed
 * once in the constructor, and offers static factories that inflate or bind
 * R.layout.activity_ring_info. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated twin, which does the work.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityRingInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final View lineRenameBottom;

  @NonNull
  public final RelativeLayout rlFirmware;

  @NonNull
  public final RelativeLayout rlRingBound;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvSnNumber;

  /**
   * A concrete subclass must pass views in this parameter order; neighbours of the same type, such
   * as tvBind, tvFirmware and tvSnNumber, compile in any order but end up in the wrong fields.
   */
  protected ActivityRingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ImageView ivUpgradeFlag, View lineRenameBottom, RelativeLayout rlFirmware,
      RelativeLayout rlRingBound, LayoutTitleSecBinding titleLayout, TextView tvBind,
      TextView tvFirmware, TextView tvSnNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.lineRenameBottom = lineRenameBottom;
    this.rlFirmware = rlFirmware;
    this.rlRingBound = rlRingBound;
    this.titleLayout = titleLayout;
    this.tvBind = tvBind;
    this.tvFirmware = tvFirmware;
    this.tvSnNumber = tvSnNumber;
  }

  @NonNull
  public static ActivityRingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ring_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ring_info, null, false, component);
  }

  public static ActivityRingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, then casts
    // the result to this type.
    return (ActivityRingInfoBinding)bind(component, view, R.layout.activity_ring_info);
  }
}
