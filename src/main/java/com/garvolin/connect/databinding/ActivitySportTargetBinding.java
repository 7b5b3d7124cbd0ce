/*
 * Holds typed references to the views of the R.layout.activity_sport_target screen and to the
 * binding of its included title bar; the constructor assigns each of them once. The static inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a tree that was
 * already inflated from it. Both paths go through ViewDataBinding, which creates the concrete
 * ActivitySportTargetBindingImpl and returns it as this type. The fields are final, so each keeps
 * pointing at the same view for the life of the binding.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.util.ShadowLayout;
import com.garvolin.connect.view.CircleImageView;

/**
 * Abstract so that ActivitySportTargetBindingImpl can do the slot-to-view mapping and the
 * rebinding work; callers should hold references of this type.
 */
public abstract class ActivitySportTargetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChallengeList;

  @NonNull
  public final Button btnClearCount;

  @NonNull
  public final Button btnCulStepsList;

  @NonNull
  public final Button btnStartChallenge;

  @NonNull
  public final LinearLayout llCulStep;

  @NonNull
  public final LinearLayout llSporting;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final NestedScrollView scrollArcIIInfo;

  @NonNull
  public final ShadowLayout shadowClearCount;

  @NonNull
  public final ShadowLayout shadowStartChallenge;

  @NonNull
  public final CircleImageView targetProgress;

  /**
   * A nested binding object for the included title layout, not a View; its views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  @NonNull
  public final TextView tvChallengeResult;

  @NonNull
  public final TextView tvCulStep;

  @NonNull
  public final TextView tvSportingStep;

  @NonNull
  public final TextView tvSportingStepInfo;

  @NonNull
  public final TextView tvTargetSteps;

  /**
   * Views arrive in field-name order, not layout order. _localFieldCount is the number of observed
   * slots the subclass tracks; it passes 1, for titleLayout.
   */
  protected ActivitySportTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChallengeList, Button btnClearCount, Button btnCulStepsList,
      Button btnStartChallenge, LinearLayout llCulStep, LinearLayout llSporting,
      RelativeLayout rlProgress, NestedScrollView scrollArcIIInfo,
      ShadowLayout shadowClearCount, ShadowLayout shadowStartChallenge,
      CircleImageView targetProgress, LayoutTitleSecBinding titleLayout, TextView tvChallengeResult,
      TextView tvCulStep, TextView tvSportingStep, TextView tvSportingStepInfo,
      TextView tvTargetSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChallengeList = btnChallengeList;
    this.btnClearCount = btnClearCount;
    this.btnCulStepsList = btnCulStepsList;
    this.btnStartChallenge = btnStartChallenge;
    this.llCulStep = llCulStep;
    this.llSporting = llSporting;
    this.rlProgress = rlProgress;
    this.scrollArcIIInfo = scrollArcIIInfo;
    this.shadowClearCount = shadowClearCount;
    this.shadowStartChallenge = shadowStartChallenge;
    this.targetProgress = targetProgress;
    this.titleLayout = titleLayout;
    this.tvChallengeResult = tvChallengeResult;
    this.tvCulStep = tvCulStep;
    this.tvSportingStep = tvSportingStep;
    this.tvSportingStepInfo = tvSportingStepInfo;
    this.tvTargetSteps = tvTargetSteps;
  }

  /**
   * When attachToRoot is true, the new tree is added to root; otherwise root only supplies layout
   * params. Uses whatever default component DataBindingUtil holds, which may be null.
   */
  @NonNull
  public static ActivitySportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sport_target through DataBindingUtil and returns the
    // binding created for that layout id.
    return ViewDataBinding.<ActivitySportTargetBinding>inflateInternal(inflater, R.layout.activity_sport_target, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivitySportTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach match the parent-less overload above.
    return ViewDataBinding.<ActivitySportTargetBinding>inflateInternal(inflater, R.layout.activity_sport_target, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one.
   */
  public static ActivitySportTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sport_target; a view from another
    // layout would not yield this binding type.
    return (ActivitySportTargetBinding)bind(component, view, R.layout.activity_sport_target);
  }
}
