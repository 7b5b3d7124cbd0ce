/*
 * Declares the binding type for the dlg_nosupport_view layout, which exposes its message TextView.
 * Its static factories either inflate that layout or attach to a view already inflated from it.
 * Each short overload supplies DataBindingUtil's default component and forwards to the overload
 * that takes a component explicitly. The data binding library then builds the concrete subclass.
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

public abstract class DlgNosupportViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  protected DlgNosupportViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass from slot 1 and never reassigned.
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DlgNosupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgNosupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. A non-null root also lets the
    // layout's own layout parameters be resolved against it.
    return ViewDataBinding.<DlgNosupportViewBinding>inflateInternal(inflater, R.layout.dlg_nosupport_view, root, attachToRoot, component);
  }

  @NonNull
  public static DlgNosupportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgNosupportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is returned detached and its layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<DlgNosupportViewBinding>inflateInternal(inflater, R.layout.dlg_nosupport_view, null, false, component);
  }

  @NonNull
  public static DlgNosupportViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlgNosupportViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding looked up by layout id, so the cast to this
    // type is needed.
    return (DlgNosupportViewBinding)bind(component, view, R.layout.dlg_nosupport_view);
  }
}
