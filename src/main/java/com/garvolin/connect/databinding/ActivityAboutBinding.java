/*
 * Holds the views of the activity_about layout as final fields, and creates the binding either by
 * inflating that layout or by attaching to a view already inflated from it. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_about. The forms
 * without a component argument pass DataBindingUtil's default component. The fields are set only
 * by a subclass, through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout shadowPrivacyAndService;

  /**
   * This is the binding of the included title layout rather than a view; the title views are
   * fields of that binding.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvICPNum;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  /**
   * _localFieldCount tells the base class how many observed items this binding tracks. The
   * concrete subclass passes 1, which is titleLayout.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout shadowPrivacyAndService, LayoutTitleSecBinding titleLayout,
      TextView tvAppVersion, TextView tvICPNum, TextView tvPrivacy, TextView tvService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowPrivacyAndService = shadowPrivacyAndService;
    this.titleLayout = titleLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvICPNum = tvICPNum;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from activity_about, such as the content that
   * DataBindingUtil.setContentView sets.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
