/*
 * Declares the abstract binding for the activity_helpdes layout. It holds final references to a
 * back ImageButton and two TextViews, tvAnswer and tvWaring. A subclass passes these in after
 * mapping them from the layout. The static inflate overloads use ViewDataBinding.inflateInternal
 * with R.layout.activity_helpdes, and the bind overloads wrap an existing tree of that layout.
 * Without a component argument, the default binding component is used.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityHelpdesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  /**
   * The text shown here is set by callers; this binding assigns no text.
   */
  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvWaring;

  /**
   * The parameters arrive in field order: the button, then tvAnswer, then tvWaring.
   */
  protected ActivityHelpdesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, TextView tvAnswer, TextView tvWaring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.tvAnswer = tvAnswer;
    this.tvWaring = tvWaring;
  }

  /**
   * Attaches to root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static ActivityHelpdesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpdesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpdesBinding>inflateInternal(inflater, R.layout.activity_helpdes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root view.
   */
  @NonNull
  public static ActivityHelpdesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpdesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpdesBinding>inflateInternal(inflater, R.layout.activity_helpdes, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_helpdes layout.
   */
  public static ActivityHelpdesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpdesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpdesBinding)bind(component, view, R.layout.activity_helpdes);
  }
}
