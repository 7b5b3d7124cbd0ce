/*
 * Exposes the dialog_location_earbuds layout's three ImageViews (close, find left earbud and find
 * right earbud) as final fields. Static factories inflate that layout or bind to a view already
 * inflated from it, all through ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_location_earbuds. The Impl subclass locates the views and hands them to the
 * protected constructor; click handling is left to callers.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class DialogLocationEarbudsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivFindLeftEarbud;

  @NonNull
  public final ImageView ivFindRightEarbud;

  /**
   * The Impl subclass passes 0 for _localFieldCount, since no observable fields exist in this
   * layout.
   */
  protected DialogLocationEarbudsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseDialog, ImageView ivFindLeftEarbud, ImageView ivFindRightEarbud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.ivFindLeftEarbud = ivFindLeftEarbud;
    this.ivFindRightEarbud = ivFindRightEarbud;
  }

  @NonNull
  public static DialogLocationEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, giving the same result as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLocationEarbudsBinding>inflateInternal(inflater, R.layout.dialog_location_earbuds, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent or attachment, the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<DialogLocationEarbudsBinding>inflateInternal(inflater, R.layout.dialog_location_earbuds, null, false, component);
  }

  public static DialogLocationEarbudsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationEarbudsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an inflated dialog_location_earbuds layout for the cast result to be
    // meaningful.
    return (DialogLocationEarbudsBinding)bind(component, view, R.layout.dialog_location_earbuds);
  }
}
