/*
 * Declares typed, non-null handles for the activity_device_list layout, together with the static
 * factories that create them. The handles cover a drawer, four recycler lists, several text and
 * image views, and the included title binding. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the fixed layout id. Those calls return the
 * concrete subclass, which fills the final fields through the protected constructor. The
 * two-argument inflate and one-argument bind supply DataBindingUtil's default component and
 * delegate to their deprecated counterparts.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  /**
   * Root of the layout. The concrete binding fills it from slot 0 of the mapped array.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivCloseLeftDrawer;

  @NonNull
  public final ImageView ivNewReply;

  /**
   * One of four RecyclerView lists. Their adapters are set by callers, not by this binding.
   */
  @NonNull
  public final RecyclerView recyclerHeadphone;

  @NonNull
  public final RecyclerView recyclerNeckband;

  @NonNull
  public final RecyclerView recyclerOpenEar;

  @NonNull
  public final RecyclerView recyclerTws;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlNeckband;

  /**
   * Binding of the included title layout rather than a plain view, so the title's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvLoginSign;

  @NonNull
  public final TextView tvOfficialWeb;

  @NonNull
  public final TextView tvProductList;

  /**
   * _localFieldCount tells the superclass how many observable fields to track; the concrete
   * subclass passes 1, for the title binding. Each other argument is stored in the field of the
   * same name.
   */
  protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ImageView ivCloseLeftDrawer, ImageView ivNewReply,
      RecyclerView recyclerHeadphone, RecyclerView recyclerNeckband, RecyclerView recyclerOpenEar,
      RecyclerView recyclerTws, RelativeLayout rlFeedback, RelativeLayout rlNeckband,
      LayoutTitleSecBinding titleLayout, TextView tvAbout, TextView tvCustomerService,
      TextView tvLoginSign, TextView tvOfficialWeb, TextView tvProductList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.ivCloseLeftDrawer = ivCloseLeftDrawer;
    this.ivNewReply = ivNewReply;
    this.recyclerHeadphone = recyclerHeadphone;
    this.recyclerNeckband = recyclerNeckband;
    this.recyclerOpenEar = recyclerOpenEar;
    this.recyclerTws = recyclerTws;
    this.rlFeedback = rlFeedback;
    this.rlNeckband = rlNeckband;
    this.titleLayout = titleLayout;
    this.tvAbout = tvAbout;
    this.tvCustomerService = tvCustomerService;
    this.tvLoginSign = tvLoginSign;
    this.tvOfficialWeb = tvOfficialWeb;
    this.tvProductList = tvProductList;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_device_list and returns the binding class that ViewDataBinding picks for
    // that layout id.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with root null and attachToRoot false fixed.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from activity_device_list, since
    // ViewDataBinding.bind chooses the binding class from the layout id.
    return (ActivityDeviceListBinding)bind(component, view, R.layout.activity_device_list);
  }
}
