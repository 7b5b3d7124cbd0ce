/*
 * Exposes the com sound screen's included no-data binding, its RecyclerView and its
 * SwipeRefreshLayout as final fields. Factories either inflate fragment_com_sound or bind an
 * existing root. noDataLayout is a binding rather than a view, so callers reach the placeholder's
 * views through that binding's own fields. Overloads without a component use DataBindingUtil's
 * default one.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvolin.connect.R;

public abstract class FragmentComSoundBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNoDataBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerComSound;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  protected FragmentComSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNoDataBinding noDataLayout, RecyclerView recyclerComSound,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    // The included layout's binding is stored here like a view field, and the subclass then
    // registers it as contained so it rebinds together with this binding.
    this.noDataLayout = noDataLayout;
    this.recyclerComSound = recyclerComSound;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentComSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComSoundBinding>inflateInternal(inflater, R.layout.fragment_com_sound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the root has no layout parameters from a parent
    // yet.
    return ViewDataBinding.<FragmentComSoundBinding>inflateInternal(inflater, R.layout.fragment_com_sound, null, false, component);
  }

  public static FragmentComSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_com_sound layout, since the lookup is
    // keyed on that layout id.
    return (FragmentComSoundBinding)bind(component, view, R.layout.fragment_com_sound);
  }
}
