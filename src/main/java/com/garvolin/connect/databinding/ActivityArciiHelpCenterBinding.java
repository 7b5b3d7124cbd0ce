/*
 * Holds typed references to the five id-tagged views of the activity_arcii_help_center layout and
 * offers static factories that inflate that layout or attach to a view tree already built from it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its deprecated twin. Every inflate path therefore ends in
 * ViewDataBinding.inflateInternal, and every bind path in ViewDataBinding.bind, all with the same
 * layout resource.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class ActivityArciiHelpCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as passed, once; the subclass must supply them in this parameter order, which
   * is alphabetical by field name rather than by position in the layout.
   */
  protected ActivityArciiHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, RelativeLayout rlTitlebar, TextView tvHelp, TextView tvManual,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.rlTitlebar = rlTitlebar;
    this.tvHelp = tvHelp;
    this.tvManual = tvManual;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityArciiHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArciiHelpCenterBinding>inflateInternal(inflater, R.layout.activity_arcii_help_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArciiHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArciiHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return ViewDataBinding.<ActivityArciiHelpCenterBinding>inflateInternal(inflater, R.layout.activity_arcii_help_center, null, false, component);
  }

  public static ActivityArciiHelpCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArciiHelpCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type, so the view must come from
    // activity_arcii_help_center.
    return (ActivityArciiHelpCenterBinding)bind(component, view, R.layout.activity_arcii_help_center);
  }
}
