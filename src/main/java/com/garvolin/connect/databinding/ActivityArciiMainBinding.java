/*
 * Exposes the views of layout activity_arcii_main as public final fields and offers static ways to
 * inflate or bind that layout. Two fields, musicControl and titleLayout, are nested bindings for
 * included layouts, not Views. Their views are reached through those bindings. Every inflate
 * overload ends in inflateInternal with this layout id, and overloads without a component fall
 * back to DataBindingUtil's default. A concrete subclass supplies all fields through the protected
 * constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;
import com.garvolin.library.widgets.WheelPicker;

public abstract class ActivityArciiMainBinding extends ViewDataBinding {

  /**
   * A picker view from the library package; the layout must declare this id with that class.
   */
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivMotionControl;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  /**
   * Typed RelativeLayout despite its ll prefix, like llBatteryRight and llRoot; casting them to
   * LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  @NonNull
  public final LinearLayout llEqLayout;

  @NonNull
  public final RelativeLayout llRoot;

  /**
   * Nested binding for an included layout; use its fields rather than looking up its views here.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final RelativeLayout rlEq;

  @NonNull
  public final RelativeLayout rlMotionControl;

  /**
   * A NestedScrollView, so the scrolled content lives inside this single view.
   */
  @NonNull
  public final NestedScrollView scrollArcIIInfo;

  /**
   * A project layout type; its id must be declared with that class in the layout.
   */
  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  /**
   * Nested binding for the included title layout, as in the other activity bindings.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvBatteryCenter;

  @NonNull
  public final TextView tvBatteryL;

  @NonNull
  public final TextView tvBatteryR;

  @NonNull
  public final TextView tvMotionControl;

  /**
   * The three battery images share the project's CircleImageView type, and each pairs by name with
   * a TextView field above.
   */
  @NonNull
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * Parameters arrive in field-name order. A subclass must pass each view cast to exactly these
   * types, and each field is assigned once.
   */
  protected ActivityArciiMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, ImageView ivDeviceSelected, ImageView ivMotionControl,
      LinearLayout llBattery, LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft,
      RelativeLayout llBatteryRight, LinearLayout llEqLayout, RelativeLayout llRoot,
      LayoutMusicControlBinding musicControl, View preEqView, RelativeLayout rlEq,
      RelativeLayout rlMotionControl, NestedScrollView scrollArcIIInfo,
      ShadowLayout shadowBatteryLayout, LayoutTitleSecBinding titleLayout, TextView tvBatteryCenter,
      TextView tvBatteryL, TextView tvBatteryR, TextView tvMotionControl,
      CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivMotionControl = ivMotionControl;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llEqLayout = llEqLayout;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.rlEq = rlEq;
    this.rlMotionControl = rlMotionControl;
    this.scrollArcIIInfo = scrollArcIIInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.tvMotionControl = tvMotionControl;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  @NonNull
  public static ActivityArciiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_arcii_main into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityArciiMainBinding>inflateInternal(inflater, R.layout.activity_arcii_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attaching, so the caller must place the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiMainBinding>inflateInternal(inflater, R.layout.activity_arcii_main, null, false, component);
  }

  public static ActivityArciiMainBinding bind(@NonNull View view) {
    // Binds an already inflated activity_arcii_main tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands off to ViewDataBinding's bind with this layout id and casts the result to this type.
    return (ActivityArciiMainBinding)bind(component, view, R.layout.activity_arcii_main);
  }
}
