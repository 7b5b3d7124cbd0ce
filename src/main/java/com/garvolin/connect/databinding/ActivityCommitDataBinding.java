/*
 * Gives typed access to the activity_commit_data layout: a confirm button, a group LinearLayout, a
 * data info TextView, a ViewPager2 and the included title bar binding. inflate creates the layout
 * fresh, with or without a parent, and bind wraps a view already inflated from that layout. Both
 * use DataBindingUtil's default component unless one is passed to the overloads that take it.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;

/**
 * Abstract; instances come from the static methods, which return a subclass.
 */
public abstract class ActivityCommitDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout llGroup;

  /**
   * A nested binding, not a view; the title bar's views are reached through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final ViewPager2 viewPager2CommitData;

  /**
   * Positional parameters; a subclass must keep this order, which differs from the order of the
   * layout's slots.
   */
  protected ActivityCommitDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, LinearLayout llGroup, LayoutTitleSecBinding titleLayout,
      TextView tvDataInfo, ViewPager2 viewPager2CommitData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.llGroup = llGroup;
    this.titleLayout = titleLayout;
    this.tvDataInfo = tvDataInfo;
    this.viewPager2CommitData = viewPager2CommitData;
  }

  /**
   * With attachToRoot false, root only supplies layout params; root may be null.
   */
  @NonNull
  public static ActivityCommitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommitDataBinding>inflateInternal(inflater, R.layout.activity_commit_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommitDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, like the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityCommitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommitDataBinding>inflateInternal(inflater, R.layout.activity_commit_data, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one.
   */
  public static ActivityCommitDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommitDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's tree was inflated from activity_commit_data.
    return (ActivityCommitDataBinding)bind(component, view, R.layout.activity_commit_data);
  }
}
