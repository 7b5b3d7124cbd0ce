/*
 * Declares the typed views of the activity_quick_start_guide layout, an ImageButton, a
 * LinearLayout and a ViewPager2, along with static factories that inflate it or bind an existing
 * root. Overloads that lack a component argument pass DataBindingUtil.getDefaultComponent(), and
 * every inflate overload reaches ViewDataBinding.inflateInternal.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;

public abstract class ActivityQuickStartGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * _localFieldCount counts the observed fields the subclass tracks; the views arrive already
   * located.
   */
  protected ActivityQuickStartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibBack, LinearLayout llGroup, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.llGroup = llGroup;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityQuickStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params.
    return ViewDataBinding.<ActivityQuickStartGuideBinding>inflateInternal(inflater, R.layout.activity_quick_start_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuickStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityQuickStartGuideBinding>inflateInternal(inflater, R.layout.activity_quick_start_guide, null, false, component);
  }

  /**
   * Uses the default component, then follows the two-argument form.
   */
  public static ActivityQuickStartGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickStartGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_quick_start_guide layout; the result is cast to this
    // type.
    return (ActivityQuickStartGuideBinding)bind(component, view, R.layout.activity_quick_start_guide);
  }
}
