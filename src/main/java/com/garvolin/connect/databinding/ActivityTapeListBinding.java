/*
 * Gives typed access to the views of the tape list layout: a root LinearLayout, a recycler list,
 * an image, a title text and an included title section with its own nested binding. Every static
 * inflate overload ends in the library's inflateInternal with this layout's resource id, and every
 * bind overload ends in the library's lookup for an existing view, each casting the result to this
 * type. A subclass assigns all five final fields once, in its constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivityTapeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGiftCase;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerTape;

  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already located by the subclass, in alphabetical field order; the local field
   * count lets the base class size its observer slots.
   */
  protected ActivityTapeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGiftCase, LinearLayout llRoot, RecyclerView recyclerTape,
      LayoutTitleSecBinding titleLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGiftCase = ivGiftCase;
    this.llRoot = llRoot;
    this.recyclerTape = recyclerTape;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityTapeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTapeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTapeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only overload that inflates; a null root gives a detached view tree whatever
    // attachToRoot says.
    return ViewDataBinding.<ActivityTapeListBinding>inflateInternal(inflater, R.layout.activity_tape_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTapeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTapeListBinding>inflateInternal(inflater, R.layout.activity_tape_list, null, false, component);
  }

  public static ActivityTapeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTapeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for this view and layout id; the cast narrows it to
    // this type.
    return (ActivityTapeListBinding)bind(component, view, R.layout.activity_tape_list);
  }
}
