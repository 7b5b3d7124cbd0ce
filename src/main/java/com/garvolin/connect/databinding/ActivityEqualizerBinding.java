/*
 * Holds final references to the thirteen views of layout activity_equalizer, including the app's
 * EqualizerCustomView and EquipartitionTextView alongside buttons, frames and relative layouts,
 * and offers static inflate and bind methods. Each method either fills in DataBindingUtil's
 * default component or takes one, then lets ViewDataBinding inflate or attach and create the
 * concrete subclass, which passes the views to the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.connect.view.EquipartitionTextView;
import com.garvolin.connect.view.ProgressBar;

/**
 * Typed handle to the views of layout activity_equalizer. mProgressBar is
 * com.garvolin.connect.view.ProgressBar, not android.widget.ProgressBar, and the import must stay
 * that way for the Impl cast to match.
 */
public abstract class ActivityEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llProgressBar;

  /**
   * Typed as the app's EquipartitionTextView, not a layout container.
   */
  @NonNull
  public final EquipartitionTextView llUnit;

  /**
   * mBack and mReset are FrameLayouts, separate from the ibBack ImageButton.
   */
  @NonNull
  public final FrameLayout mBack;

  /**
   * Typed to EqualizerCustomView; the layout element must be that class for the Impl cast to hold.
   */
  @NonNull
  public final EqualizerCustomView mCustomView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final FrameLayout mReset;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final RelativeLayout rlbottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type (four RelativeLayouts, two FrameLayouts), so a reordering
   * against the Impl's super call compiles but binds the wrong views.
   */
  protected ActivityEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageButton ibBack, LinearLayout llProgressBar, EquipartitionTextView llUnit,
      FrameLayout mBack, EqualizerCustomView mCustomView, ProgressBar mProgressBar,
      FrameLayout mReset, RelativeLayout rlCustom, RelativeLayout rlNormal,
      RelativeLayout rlTitlebar, RelativeLayout rlbottom, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ibBack = ibBack;
    this.llProgressBar = llProgressBar;
    this.llUnit = llUnit;
    this.mBack = mBack;
    this.mCustomView = mCustomView;
    this.mProgressBar = mProgressBar;
    this.mReset = mReset;
    this.rlCustom = rlCustom;
    this.rlNormal = rlNormal;
    this.rlTitlebar = rlTitlebar;
    this.rlbottom = rlbottom;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.activity_equalizer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params wait until the caller attaches the
    // view.
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.activity_equalizer, null, false, component);
  }

  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing root view of activity_equalizer; the cast relies on the lookup by
    // that layout id.
    return (ActivityEqualizerBinding)bind(component, view, R.layout.activity_equalizer);
  }
}
