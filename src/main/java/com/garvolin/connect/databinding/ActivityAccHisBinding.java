/*
 * Holds the views of the activity_acc_his layout as final fields, including the included title
 * layout's binding. It creates the binding either by inflating that layout or by attaching to a
 * view inflated from it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_acc_his. The forms without a component argument pass
 * DataBindingUtil's default one. The fields are set only by a subclass, through the protected
 * constructor.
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

public abstract class ActivityAccHisBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RelativeLayout rlAchievementSign;

  /**
   * This is the binding of the included title layout rather than a view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * _localFieldCount is passed to the base class as the number of observed items the subclass
   * tracks.
   */
  protected ActivityAccHisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llData, RecyclerView recyclerHistory, RelativeLayout rlAchievementSign,
      LayoutTitleSecBinding titleLayout, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llData = llData;
    this.recyclerHistory = recyclerHistory;
    this.rlAchievementSign = rlAchievementSign;
    this.titleLayout = titleLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityAccHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and does not receive the
    // inflated view.
    return ViewDataBinding.<ActivityAccHisBinding>inflateInternal(inflater, R.layout.activity_acc_his, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view starts without layout parameters.
    return ViewDataBinding.<ActivityAccHisBinding>inflateInternal(inflater, R.layout.activity_acc_his, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from activity_acc_his instead of inflating a new one.
   */
  public static ActivityAccHisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccHisBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccHisBinding)bind(component, view, R.layout.activity_acc_his);
  }
}
