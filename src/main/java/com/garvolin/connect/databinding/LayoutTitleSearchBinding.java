/*
 * Exposes the six views of R.layout.layout_title_search as final fields: a search EditText, two
 * ImageButtons, a FrameLayout, a RelativeLayout and a TextView. The inflate overloads without a
 * component add DataBindingUtil's default one and end in ViewDataBinding.inflateInternal with this
 * layout id. bind wraps a view already inflated from that layout. The fields get their values only
 * through the protected constructor, which the concrete subclass calls.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class LayoutTitleSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibRight;

  @NonNull
  public final RelativeLayout rlSearchRoot;

  @NonNull
  public final TextView tvRight;

  /**
   * Parameters follow field-name order, not layout order, and the subclass must pass each view in
   * the matching position. ibBack and ibRight are both ImageButtons, so swapping them would still
   * compile but would put each view in the other's field.
   */
  protected LayoutTitleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FrameLayout frameRight, ImageButton ibBack, ImageButton ibRight,
      RelativeLayout rlSearchRoot, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.frameRight = frameRight;
    this.ibBack = ibBack;
    this.ibRight = ibRight;
    this.rlSearchRoot = rlSearchRoot;
    this.tvRight = tvRight;
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleSearchBinding>inflateInternal(inflater, R.layout.layout_title_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and gets no layout params from a container.
    return ViewDataBinding.<LayoutTitleSearchBinding>inflateInternal(inflater, R.layout.layout_title_search, null, false, component);
  }

  public static LayoutTitleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleSearchBinding)bind(component, view, R.layout.layout_title_search);
  }
}
