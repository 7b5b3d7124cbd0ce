/*
 * Declares typed handles for the auto-screen layout and the static ways to obtain them. Callers
 * get an instance either by inflating R.layout.activity_auto_screen or by binding a root view that
 * is already inflated. In both cases a concrete subclass's constructor fills every final field
 * once, and after that the views are reached directly instead of through lookups by id.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.CircleProgressbar;

/**
 * Abstract, so only a concrete subclass that knows the slot numbering can construct it.
 */
public abstract class ActivityAutoScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btUpload;

  @NonNull
  public final CircleProgressbar circleProgressBar;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMaskOut;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * A nested binding for the included layout rather than a View; its own fields give access to
   * that layout's views.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoadInfo;

  /**
   * Called with views that are already resolved; _localFieldCount is the number of observable
   * local fields, for example 1 from ActivityAutoScreenBindingImpl for the title binding.
   */
  protected ActivityAutoScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btUpload, CircleProgressbar circleProgressBar, FrameLayout flImg, ImageView ivImg,
      ImageView ivMaskOut, RelativeLayout rlProgress, LayoutTitleSecBinding titleLayout,
      TextView tvCancel, TextView tvLoadInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btUpload = btUpload;
    this.circleProgressBar = circleProgressBar;
    this.flImg = flImg;
    this.ivImg = ivImg;
    this.ivMaskOut = ivMaskOut;
    this.rlProgress = rlProgress;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvLoadInfo = tvLoadInfo;
  }

  @NonNull
  public static ActivityAutoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so the overload below does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAutoScreenBinding>inflateInternal(inflater, R.layout.activity_auto_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout parameters are not resolved against any
    // container and nothing is attached.
    return ViewDataBinding.<ActivityAutoScreenBinding>inflateInternal(inflater, R.layout.activity_auto_screen, null, false, component);
  }

  public static ActivityAutoScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_auto_screen; the cast
    // assumes the result belongs to that layout.
    return (ActivityAutoScreenBinding)bind(component, view, R.layout.activity_auto_screen);
  }
}
