package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

/**
 * Binding for item_com_information, exposing its icon and text views. There are no layout
 * variables.
 */
public abstract class ItemComInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvContent;

  /**
   * The Impl passes 0 local fields because nothing is observed.
   */
  protected ItemComInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemComInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_com_information, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemComInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Tied to R.layout.item_com_information, so the result is always this binding.
    return ViewDataBinding.<ItemComInformationBinding>inflateInternal(inflater, R.layout.item_com_information, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_com_information, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemComInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComInformationBinding>inflateInternal(inflater, R.layout.item_com_information, null, false, component);
  }

  /**
   * The view must be the root of an item_com_information inflation.
   */
  public static ItemComInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemComInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComInformationBinding)bind(component, view, R.layout.item_com_information);
  }
}
