/*
 * Gives typed access to the views that carry ids in the fragment_arc layout and to the binding
 * objects of its included title and music-control layouts. The static inflate overloads inflate
 * R.layout.fragment_arc through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * tree already inflated from that layout; DataBindingUtil supplies the concrete subclass in both
 * cases. The constructor copies each argument into a final field once, so the fields stay tied to
 * a single view tree. Overloads without a component pass DataBindingUtil.getDefaultComponent() and
 * forward to the fuller form.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Being abstract, instances come only from a subclass that locates the views and passes them to
 * the constructor.
 */
public abstract class FragmentArcBinding extends ViewDataBinding {
  @NonNull
  public final WheelPicker eqWheelView;

  @NonNull
  public final FrameLayout frameEq;

  @NonNull
  public final ImageView ivDeviceSelected;

  @NonNull
  public final ImageView ivItemCustomEqArrowRight;

  @NonNull
  public final ImageView ivItemCustomEqLeft;

  @NonNull
  public final ImageView ivItemWheelEqArrowRight;

  @NonNull
  public final ImageView ivItemWheelEqLeft;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llBatteryCenter;

  @NonNull
  public final RelativeLayout llBatteryLeft;

  @NonNull
  public final RelativeLayout llBatteryRight;

  /**
   * The outermost view of the layout, set by the subclass from the root it inflated.
   */
  @NonNull
  public final RelativeLayout llRoot;

  /**
   * Binding object of the included music-control layout rather than a view; the views inside that
   * include are reached through its fields.
   */
  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final View preEqView;

  @NonNull
  public final RelativeLayout rlCustomEq;

  @NonNull
  public final RelativeLayout rlWheelEqs;

  @NonNull
  public final NestedScrollView scrollArcInfo;

  @NonNull
  public final ShadowLayout shadowBatteryLayout;

  @NonNull
  public final ShadowLayout shadowEqLayout;

  /**
   * Binding object of the included title layout; its views are reached through its own fields.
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
  public final CircleImageView viewBatteryCenter;

  @NonNull
  public final CircleImageView viewBatteryL;

  @NonNull
  public final CircleImageView viewBatteryR;

  /**
   * _localFieldCount sizes the superclass's table of observed members. Each view is stored by
   * position, so a subclass must pass them in this parameter order or fields hold the wrong views.
   */
  protected FragmentArcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelPicker eqWheelView, FrameLayout frameEq, ImageView ivDeviceSelected,
      ImageView ivItemCustomEqArrowRight, ImageView ivItemCustomEqLeft,
      ImageView ivItemWheelEqArrowRight, ImageView ivItemWheelEqLeft, LinearLayout llBattery,
      LinearLayout llBatteryCenter, RelativeLayout llBatteryLeft, RelativeLayout llBatteryRight,
      RelativeLayout llRoot, LayoutMusicControlBinding musicControl, View preEqView,
      RelativeLayout rlCustomEq, RelativeLayout rlWheelEqs, NestedScrollView scrollArcInfo,
      ShadowLayout shadowBatteryLayout, ShadowLayout shadowEqLayout,
      LayoutTitleSecBinding titleLayout, TextView tvBatteryCenter, TextView tvBatteryL,
      TextView tvBatteryR, CircleImageView viewBatteryCenter, CircleImageView viewBatteryL,
      CircleImageView viewBatteryR) {
    // The superclass is set up before any field, since it keeps the root view and the listener
    // table sized from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqWheelView = eqWheelView;
    this.frameEq = frameEq;
    this.ivDeviceSelected = ivDeviceSelected;
    this.ivItemCustomEqArrowRight = ivItemCustomEqArrowRight;
    this.ivItemCustomEqLeft = ivItemCustomEqLeft;
    this.ivItemWheelEqArrowRight = ivItemWheelEqArrowRight;
    this.ivItemWheelEqLeft = ivItemWheelEqLeft;
    this.llBattery = llBattery;
    this.llBatteryCenter = llBatteryCenter;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llRoot = llRoot;
    this.musicControl = musicControl;
    this.preEqView = preEqView;
    this.rlCustomEq = rlCustomEq;
    this.rlWheelEqs = rlWheelEqs;
    this.scrollArcInfo = scrollArcInfo;
    this.shadowBatteryLayout = shadowBatteryLayout;
    this.shadowEqLayout = shadowEqLayout;
    this.titleLayout = titleLayout;
    this.tvBatteryCenter = tvBatteryCenter;
    this.tvBatteryL = tvBatteryL;
    this.tvBatteryR = tvBatteryR;
    this.viewBatteryCenter = viewBatteryCenter;
    this.viewBatteryL = viewBatteryL;
    this.viewBatteryR = viewBatteryR;
  }

  @NonNull
  public static FragmentArcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument holds only because the layout id passed is fragment_arc, whose binding
    // DataBindingUtil builds as a FragmentArcBinding.
    return ViewDataBinding.<FragmentArcBinding>inflateInternal(inflater, R.layout.fragment_arc, null, false, component);
  }

  @NonNull
  public static FragmentArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArcBinding>inflateInternal(inflater, R.layout.fragment_arc, root, attachToRoot, component);
  }

  public static FragmentArcBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from fragment_arc.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArcBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by R.layout.fragment_arc; the cast holds only for
    // a view inflated from that layout.
    return (FragmentArcBinding)bind(component, view, R.layout.fragment_arc);
  }
}
