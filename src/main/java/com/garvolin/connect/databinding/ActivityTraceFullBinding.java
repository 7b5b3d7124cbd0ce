/*
 * Abstract base for the full-screen trace layout. It holds a back ImageButton and a TextureMapView
 * as final fields that the subclass supplies from its mapped views. The inflate overloads all
 * build from R.layout.activity_trace_full, and the ones without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing view from the same
 * layout.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.garvolin.connect.R;

public abstract class ActivityTraceFullBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextureMapView mapViewFull;

  protected ActivityTraceFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, TextureMapView mapViewFull) {
    // The base constructor records the binding component and root view, and this class adds only
    // the two view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.mapViewFull = mapViewFull;
  }

  @NonNull
  public static ActivityTraceFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTraceFullBinding>inflateInternal(inflater, R.layout.activity_trace_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceFullBinding inflate(@NonNull LayoutInflater inflater) {
    // This version has no parent, so it forwards root null and attachToRoot false and returns a
    // detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTraceFullBinding>inflateInternal(inflater, R.layout.activity_trace_full, null, false, component);
  }

  public static ActivityTraceFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_trace_full, because the base bind is
    // keyed on that layout id.
    return (ActivityTraceFullBinding)bind(component, view, R.layout.activity_trace_full);
  }
}
