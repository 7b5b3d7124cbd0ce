/*
 * Exposes the four views of layout activity_eq, among them the app's EqualizerPreSetView, as final
 * fields, with static inflate and bind entry points that defer to ViewDataBinding to create the
 * concrete subclass. The overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated ones.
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
import com.garvolin.connect.view.EqualizerPreSetView;

public abstract class ActivityEqBinding extends ViewDataBinding {
  @NonNull
  public final EqualizerPreSetView eqPreSetView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the super call in ActivityEqBindingImpl; ibBack, rlTitlebar and
   * tvTitle follow eqPreSetView in that order.
   */
  protected ActivityEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqualizerPreSetView eqPreSetView, ImageButton ibBack, RelativeLayout rlTitlebar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqPreSetView = eqPreSetView;
    this.ibBack = ibBack;
    this.rlTitlebar = rlTitlebar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityEqBinding>inflateInternal(inflater, R.layout.activity_eq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the root's layout params are applied only when the caller attaches the
    // view.
    return ViewDataBinding.<ActivityEqBinding>inflateInternal(inflater, R.layout.activity_eq, null, false, component);
  }

  @NonNull
  public static ActivityEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEqBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from activity_eq; the cast depends on the lookup by that
    // layout id.
    return (ActivityEqBinding)bind(component, view, R.layout.activity_eq);
  }
}
