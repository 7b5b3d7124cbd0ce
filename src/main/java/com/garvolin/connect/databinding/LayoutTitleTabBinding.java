/*
 * Exposes the back ImageButton and the Material TabLayout of R.layout.layout_title_tab as final
 * fields. The inflate and bind overloads without a component add DataBindingUtil's default one and
 * reach ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass sets
 * both fields through the protected constructor.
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

import com.garvolin.connect.R;
import com.google.android.material.tabs.TabLayout;

public abstract class LayoutTitleTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TabLayout tabTitle;

  protected LayoutTitleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, TabLayout tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public static LayoutTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding as this type; root acts as the
    // parent only when it is given.
    return ViewDataBinding.<LayoutTitleTabBinding>inflateInternal(inflater, R.layout.layout_title_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleTabBinding>inflateInternal(inflater, R.layout.layout_title_tab, null, false, component);
  }

  public static LayoutTitleTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only for a view that was inflated from layout_title_tab.
    return (LayoutTitleTabBinding)bind(component, view, R.layout.layout_title_tab);
  }
}
