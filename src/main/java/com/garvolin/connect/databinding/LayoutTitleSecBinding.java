/*
 * Gives typed access to the eight views of R.layout.layout_title_sec: two ImageButtons, an
 * ImageView, a RelativeLayout and four TextViews. The inflate and bind overloads without a
 * component add DataBindingUtil's default one and defer to the overloads that call
 * ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass fills the
 * fields once through the protected constructor.
 */
package com.garvolin.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvolin.connect.R;

public abstract class LayoutTitleSecBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibRight;

  @NonNull
  public final ImageView ivUpgradeFlag;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSec;

  /**
   * The four TextView parameters sit side by side in name order (tvLeft, tvRight, tvTitle,
   * tvTitleSec). A caller that swaps two of them still compiles but puts the wrong view in each
   * field.
   */
  protected LayoutTitleSecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, ImageButton ibRight, ImageView ivUpgradeFlag, RelativeLayout rlTitlebar,
      TextView tvLeft, TextView tvRight, TextView tvTitle, TextView tvTitleSec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ibRight = ibRight;
    this.ivUpgradeFlag = ivUpgradeFlag;
    this.rlTitlebar = rlTitlebar;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitleSec = tvTitleSec;
  }

  @NonNull
  public static LayoutTitleSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // supplies layout params, and the caller adds the view later.
    return ViewDataBinding.<LayoutTitleSecBinding>inflateInternal(inflater, R.layout.layout_title_sec, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleSecBinding>inflateInternal(inflater, R.layout.layout_title_sec, null, false, component);
  }

  public static LayoutTitleSecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleSecBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleSecBinding)bind(component, view, R.layout.layout_title_sec);
  }
}
