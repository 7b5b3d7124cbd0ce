/*
 * Holds typed references to the fourteen views of the layout_arc_ii_sport_common layout and offers
 * static factories that produce a binding for it. The inflate overloads build the view tree from
 * that layout resource through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * that already exists. Overloads without a component argument pass DataBindingUtil's default
 * component. A concrete subclass finds the views and hands them to the protected constructor,
 * which is the only place the final fields are assigned.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class LayoutArcIiSportCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibSportMenu;

  @NonNull
  public final ImageView ivAccHis;

  @NonNull
  public final ImageView ivAccHisArrow;

  @NonNull
  public final ImageView ivChalHis;

  @NonNull
  public final ImageView ivChalHisArrow;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileArrow;

  @NonNull
  public final RelativeLayout rlAccHistory;

  @NonNull
  public final RelativeLayout rlChallengeHistory;

  @NonNull
  public final RelativeLayout rlSportMenuList;

  @NonNull
  public final RelativeLayout rlUserProfile;

  @NonNull
  public final TextView tvAccHistory;

  @NonNull
  public final TextView tvChalHistory;

  @NonNull
  public final TextView tvUserProfile;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Each view argument
   * must be the view with the matching id, because the fields are assigned only here and never
   * change afterwards.
   */
  protected LayoutArcIiSportCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibSportMenu, ImageView ivAccHis, ImageView ivAccHisArrow, ImageView ivChalHis,
      ImageView ivChalHisArrow, ImageView ivProfile, ImageView ivProfileArrow,
      RelativeLayout rlAccHistory, RelativeLayout rlChallengeHistory, RelativeLayout rlSportMenuList,
      RelativeLayout rlUserProfile, TextView tvAccHistory, TextView tvChalHistory,
      TextView tvUserProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibSportMenu = ibSportMenu;
    this.ivAccHis = ivAccHis;
    this.ivAccHisArrow = ivAccHisArrow;
    this.ivChalHis = ivChalHis;
    this.ivChalHisArrow = ivChalHisArrow;
    this.ivProfile = ivProfile;
    this.ivProfileArrow = ivProfileArrow;
    this.rlAccHistory = rlAccHistory;
    this.rlChallengeHistory = rlChallengeHistory;
    this.rlSportMenuList = rlSportMenuList;
    this.rlUserProfile = rlUserProfile;
    this.tvAccHistory = tvAccHistory;
    this.tvChalHistory = tvChalHistory;
    this.tvUserProfile = tvUserProfile;
  }

  @NonNull
  public static LayoutArcIiSportCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArcIiSportCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<LayoutArcIiSportCommonBinding>inflateInternal(inflater, R.layout.layout_arc_ii_sport_common, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutArcIiSportCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArcIiSportCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false leaves the new view without a parent, so the root
    // element's layout parameters are not applied until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutArcIiSportCommonBinding>inflateInternal(inflater, R.layout.layout_arc_ii_sport_common, null, false, component);
  }

  public static LayoutArcIiSportCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArcIiSportCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view against this layout id; the view is expected to come
    // from layout_arc_ii_sport_common for the cast to hold.
    return (LayoutArcIiSportCommonBinding)bind(component, view, R.layout.layout_arc_ii_sport_common);
  }
}
