/*
 * Gives typed access to the reload button of R.layout.layout_no_data. Each inflate overload that
 * takes no component adds DataBindingUtil's default one and then calls
 * ViewDataBinding.inflateInternal with this layout id. bind wraps a view that is already inflated
 * from the layout. The button field is set only through the protected constructor, which the
 * concrete subclass calls.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class LayoutNoDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReload;

  protected LayoutNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Two-step delegation: the short overload only adds the default component, so both inflate
    // paths reach inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoDataBinding>inflateInternal(inflater, R.layout.layout_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached and gets no
    // layout params from a container; the caller adds it where needed.
    return ViewDataBinding.<LayoutNoDataBinding>inflateInternal(inflater, R.layout.layout_no_data, null, false, component);
  }

  public static LayoutNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // bind receives the layout id so the matching binding can be built for this view; the cast
    // then narrows that result to this type.
    return (LayoutNoDataBinding)bind(component, view, R.layout.layout_no_data);
  }
}
