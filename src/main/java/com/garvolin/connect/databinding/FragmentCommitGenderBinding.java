/*
 * Holds the gender screen's two ImageViews, two LinearLayouts and two TextViews, each with a
 * female and a male variant, as final fields. Static factories inflate fragment_commit_gender or
 * wrap an already inflated root. Overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads, which call inflateInternal or bind with the layout id.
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

import com.garvolin.connect.R;

public abstract class FragmentCommitGenderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  /**
   * The argument order is fixed by the subclass's casts, so reordering parameters here must be
   * matched there, slot for slot.
   */
  protected FragmentCommitGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFemale, ImageView ivMale, LinearLayout llFemale, LinearLayout llMale,
      TextView tvFemale, TextView tvMale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @NonNull
  public static FragmentCommitGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommitGenderBinding>inflateInternal(inflater, R.layout.fragment_commit_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters until it is added to a
    // parent.
    return ViewDataBinding.<FragmentCommitGenderBinding>inflateInternal(inflater, R.layout.fragment_commit_gender, null, false, component);
  }

  public static FragmentCommitGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_commit_gender layout, since the lookup
    // uses that layout id.
    return (FragmentCommitGenderBinding)bind(component, view, R.layout.fragment_commit_gender);
  }
}
