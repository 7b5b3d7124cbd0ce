/*
 * Gives typed access to the views of activity_sense_abnormal: the RecyclerView rvAbnormal and the
 * included title binding, both assigned once in the constructor. Every inflate and bind overload
 * passes R.layout.activity_sense_abnormal to the ViewDataBinding helpers. The overloads without a
 * component fall back to DataBindingUtil's default component, so all entry points produce a
 * binding for the same layout.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

public abstract class ActivitySenseAbnormalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAbnormal;

  /**
   * This holds the included title layout's binding, not a view.
   */
  @NonNull
  public final LayoutTitleSecBinding titleLayout;

  /**
   * _localFieldCount counts observed local fields; ActivitySenseAbnormalBindingImpl passes 1.
   */
  protected ActivitySenseAbnormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAbnormal, LayoutTitleSecBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAbnormal = rvAbnormal;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySenseAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySenseAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ActivitySenseAbnormalBinding>inflateInternal(inflater, R.layout.activity_sense_abnormal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySenseAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySenseAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached and without parent layout params.
    return ViewDataBinding.<ActivitySenseAbnormalBinding>inflateInternal(inflater, R.layout.activity_sense_abnormal, null, false, component);
  }

  public static ActivitySenseAbnormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySenseAbnormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which should be the root of activity_sense_abnormal for the
    // cast to succeed.
    return (ActivitySenseAbnormalBinding)bind(component, view, R.layout.activity_sense_abnormal);
  }
}
