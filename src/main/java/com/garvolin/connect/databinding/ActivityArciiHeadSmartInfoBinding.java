/*
 * Exposes the views of layout activity_arcii_head_smart_info as public final fields and offers
 * static ways to inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * this layout id. The bind methods go through ViewDataBinding's own bind. Overloads without a
 * component pass DataBindingUtil's default component. A concrete subclass fills the fields through
 * the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;

public abstract class ActivityArciiHeadSmartInfoBinding extends ViewDataBinding {

  @NonNull
  public final Button btNextStep;

  /**
   * A nested binding for the included title layout, not a View; the title's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvSkipStep;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each field is assigned once here.
   */
  protected ActivityArciiHeadSmartInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btNextStep, LayoutTitleSecBinding titleLayout, TextView tvSkipStep,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNextStep = btNextStep;
    this.titleLayout = titleLayout;
    this.tvSkipStep = tvSkipStep;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityArciiHeadSmartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the result is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHeadSmartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiHeadSmartInfoBinding>inflateInternal(inflater, R.layout.activity_arcii_head_smart_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view itself.
   */
  @NonNull
  public static ActivityArciiHeadSmartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArciiHeadSmartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiHeadSmartInfoBinding>inflateInternal(inflater, R.layout.activity_arcii_head_smart_info, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_arcii_head_smart_info and casts the result to
   * this type.
   */
  public static ActivityArciiHeadSmartInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiHeadSmartInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityArciiHeadSmartInfoBinding)bind(component, view, R.layout.activity_arcii_head_smart_info);
  }
}
