/*
 * Holds typed references to the six id-bearing views of the activity_side_tone layout and provides
 * static ways to get them. The inflate overloads build the layout afresh, while bind wraps an
 * existing view. The forms without a component pass the default component to the deprecated forms,
 * which call ViewDataBinding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.SoundModeSeekBar;

public abstract class ActivitySideToneBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivLaba;

  @NonNull
  public final RelativeLayout rlTitlebar;

  /**
   * Its type is the app's SoundModeSeekBar, so the layout must declare that class for this view.
   */
  @NonNull
  public final SoundModeSeekBar sbSoundMode;

  @NonNull
  public final Switch switchMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass views in exactly this order; the count passed as the local field count
   * sizes the tracking of observed fields.
   */
  protected ActivitySideToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, ImageView ivLaba, RelativeLayout rlTitlebar, SoundModeSeekBar sbSoundMode,
      Switch switchMode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ivLaba = ivLaba;
    this.rlTitlebar = rlTitlebar;
    this.sbSoundMode = sbSoundMode;
    this.switchMode = switchMode;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySideToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySideToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_side_tone and returns its binding cast to this
    // type.
    return ViewDataBinding.<ActivitySideToneBinding>inflateInternal(inflater, R.layout.activity_side_tone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySideToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySideToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the root detached.
    return ViewDataBinding.<ActivitySideToneBinding>inflateInternal(inflater, R.layout.activity_side_tone, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_side_tone instead of inflating a new one.
   */
  public static ActivitySideToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySideToneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the cast narrows the result.
    return (ActivitySideToneBinding)bind(component, view, R.layout.activity_side_tone);
  }
}
