/*
 * Exposes the views of the fragment_device_list layout as final fields and offers static factories
 * that either inflate that layout or attach to an already inflated tree. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_device_list.
 * FragmentDeviceListBindingImpl maps the view tree and calls the protected constructor, which only
 * stores each reference.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llListGrid;

  @NonNull
  public final RecyclerView recyclerHeadphone;

  @NonNull
  public final RecyclerView recyclerNeckband;

  @NonNull
  public final RecyclerView recyclerOpenEar;

  @NonNull
  public final RecyclerView recyclerTws;

  @NonNull
  public final RelativeLayout rlNeckband;

  /**
   * Binding of the included title section rather than a plain view; the implementation observes it
   * as local field 0 and rebinds it along with this binding.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvHeadPhoneTitleInfo;

  @NonNull
  public final TextView tvNeckbandTitleInfo;

  @NonNull
  public final TextView tvOpenEarTitleInfo;

  @NonNull
  public final TextView tvTwsTitleInfo;

  /**
   * _localFieldCount is the number of observed slots the base class tracks; the implementation
   * passes 1, for titleLayout. Every view argument is stored as given, with no checks.
   */
  protected FragmentDeviceListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout llListGrid,
      @NonNull RecyclerView recyclerHeadphone, @NonNull RecyclerView recyclerNeckband,
      @NonNull RecyclerView recyclerOpenEar, @NonNull RecyclerView recyclerTws,
      @NonNull RelativeLayout rlNeckband, @NonNull LayoutTitleSecBinding titleLayout,
      @NonNull TextView tvHeadPhoneTitleInfo, @NonNull TextView tvNeckbandTitleInfo,
      @NonNull TextView tvOpenEarTitleInfo, @NonNull TextView tvTwsTitleInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llListGrid = llListGrid;
    this.recyclerHeadphone = recyclerHeadphone;
    this.recyclerNeckband = recyclerNeckband;
    this.recyclerOpenEar = recyclerOpenEar;
    this.recyclerTws = recyclerTws;
    this.rlNeckband = rlNeckband;
    this.titleLayout = titleLayout;
    this.tvHeadPhoneTitleInfo = tvHeadPhoneTitleInfo;
    this.tvNeckbandTitleInfo = tvNeckbandTitleInfo;
    this.tvOpenEarTitleInfo = tvOpenEarTitleInfo;
    this.tvTwsTitleInfo = tvTwsTitleInfo;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params; with true,
    // the inflated tree is added to root.
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated tree is detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
  }

  /**
   * Forwards to the two-argument overload with the default component.
   */
  public static FragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_device_list hierarchy; the base result is cast to
    // this type.
    return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
  }
}
