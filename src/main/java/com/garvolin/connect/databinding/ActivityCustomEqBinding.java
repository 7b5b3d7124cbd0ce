/*
 * Exposes the views of the activity_custom_eq layout as public final fields, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component argument fetches DataBindingUtil's default component and passes it
 * to the matching deprecated overload. The deprecated overload hands the layout resource to
 * ViewDataBinding, which returns the concrete subclass. Two fields, musicControl and titleLayout,
 * hold bindings of included layouts rather than views, and the protected constructor fills every
 * field exactly once.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.connect.view.EquipartitionTextView;
import com.garvolin.connect.view.ProgressBar;

public abstract class ActivityCustomEqBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivEqBack;

  @NonNull
  public final ImageView ivEqReset;

  @NonNull
  public final LinearLayout llProgressBar;

  @NonNull
  public final EquipartitionTextView llUnit;

  @NonNull
  public final FrameLayout mBack;

  @NonNull
  public final EqualizerCustomView mCustomView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final FrameLayout mReset;

  @NonNull
  public final LayoutMusicControlBinding musicControl;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final NestedScrollView scrollEnduroInfo;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * _localFieldCount is the number of observed members the subclass tracks, and the subclass
   * passes 2, one for each included binding. Each argument is stored as given, and no null checks
   * are made.
   */
  protected ActivityCustomEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageView ivEqBack, ImageView ivEqReset, LinearLayout llProgressBar,
      EquipartitionTextView llUnit, FrameLayout mBack, EqualizerCustomView mCustomView,
      ProgressBar mProgressBar, FrameLayout mReset, LayoutMusicControlBinding musicControl,
      RelativeLayout rlCustom, NestedScrollView scrollEnduroInfo, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivEqBack = ivEqBack;
    this.ivEqReset = ivEqReset;
    this.llProgressBar = llProgressBar;
    this.llUnit = llUnit;
    this.mBack = mBack;
    this.mCustomView = mCustomView;
    this.mProgressBar = mProgressBar;
    this.mReset = mReset;
    this.musicControl = musicControl;
    this.rlCustom = rlCustom;
    this.scrollEnduroInfo = scrollEnduroInfo;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, so any custom binding adapters come from
    // DataBindingUtil's global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: when attachToRoot is false, root only
    // lends layout parameters and the caller adds the returned root view.
    return ViewDataBinding.<ActivityCustomEqBinding>inflateInternal(inflater, R.layout.activity_custom_eq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the root view, and it has
    // no parent layout parameters until then.
    return ViewDataBinding.<ActivityCustomEqBinding>inflateInternal(inflater, R.layout.activity_custom_eq, null, false, component);
  }

  public static ActivityCustomEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomEqBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_custom_eq, because the base bind call resolves the
    // binding by that layout resource.
    return (ActivityCustomEqBinding)bind(component, view, R.layout.activity_custom_eq);
  }
}
