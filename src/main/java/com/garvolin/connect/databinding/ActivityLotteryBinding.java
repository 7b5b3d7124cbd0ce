/*
 * Declares the typed view fields of the activity_lottery layout and the static factories that
 * inflate or bind it. All inflate overloads end in ViewDataBinding.inflateInternal with that
 * layout id, and every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityLotteryBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout rather than a view; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvCodeNumber;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGoLottery;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the subclass locates the
   * view arguments before this call.
   */
  protected ActivityLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleSecBinding titleLayout, TextView tvCodeNumber, TextView tvCopy,
      TextView tvGoLottery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvCodeNumber = tvCodeNumber;
    this.tvCopy = tvCopy;
    this.tvGoLottery = tvGoLottery;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLotteryBinding>inflateInternal(inflater, R.layout.activity_lottery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityLotteryBinding>inflateInternal(inflater, R.layout.activity_lottery, null, false, component);
  }

  public static ActivityLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_lottery layout; the result is cast to this
    // type.
    return (ActivityLotteryBinding)bind(component, view, R.layout.activity_lottery);
  }
}
